package unnamed;

/**
 * Handler whose consent type is {@link ConsentType#REPORTING}.
 */
public class ReportingComponent extends BaseHandler {
  /**
   * @param emitter The {@link Emitter} instance passed to the base handler.
   */
  public ReportingComponent(Emitter emitter) {
    // The emitter is passed to BaseHandler unchanged. Only the consent type is defined here.
    super(emitter);
  }

  /**
   * @return {@link ConsentType#REPORTING}.
   */
  @Override
  public ConsentType getConsentType() {
    return ConsentType.REPORTING;
  }
}
