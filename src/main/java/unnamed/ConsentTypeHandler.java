/*
 * Handler that passes its emitter to BaseHandler and always reports the consent response type.
 */
package unnamed;

public final class ConsentTypeHandler extends BaseHandler {
   public ConsentTypeHandler(Emitter emitter) {
      super(emitter);
   }

	@Override
   public final ResponseType getType() {
      return ResponseType.CONSENT;
   }
}
