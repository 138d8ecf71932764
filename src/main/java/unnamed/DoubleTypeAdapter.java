/*
 * Reads one JSON number as a boxed Double, and returns null for a JSON null instead of failing.
 */
package unnamed;

public final class DoubleTypeAdapter extends JsonValueAdapter {


    @Override
    public final java.lang.Object read(JsonReader2 reader) throws java.io.IOException {
        Double num;
        // token 9 marks a JSON null
        if (reader.peek() == 9) {
            reader.nextNull();
            num = null;
        } else {
            double num2 = reader.nextDouble();
            num = num2;
        }
        return num;
    }
}
