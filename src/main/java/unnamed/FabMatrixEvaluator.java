/*
 * Animation evaluator that blends two Matrix values entry by entry for a fraction, and stores that
 * fraction on the wrapped floating action button object on every call.
 */
package unnamed;

import android.graphics.Matrix;

public final class FabMatrixEvaluator extends BaseMatrixEvaluator {
    public final com.google.android.material.floatingactionbutton.d fabImpl;

    public FabMatrixEvaluator(com.google.android.material.floatingactionbutton.d fabImpl) {
        super();
        this.fabImpl = fabImpl;
    }

    @Override
    public final Object evaluate(float f, Object obj, Object obj2) {
        Matrix matrix = (Matrix) obj;
        Matrix matrix2 = (Matrix) obj2;
        com.google.android.material.floatingactionbutton.d fabImpl = this.fabImpl;
        fabImpl.n = f;
        matrix.getValues(this.startValues);
        matrix2.getValues(this.endValues);
        // Linear interpolation of each of the nine matrix values.
        for (int i = 0; i < 9; i++) {
            float[] endValues = this.endValues;
            float end = endValues[i];
            float[] startValues = this.startValues;
            // The blend overwrites endValues in place, so both arrays act as reused scratch
            // buffers; e.g. start 0, end 10 and f 0.25 give 2.5.
            endValues[i] = (end - startValues[i]) * f + startValues[i];
        }
        // The shared resultMatrix field is returned rather than a new Matrix.
        Matrix result = this.resultMatrix;
        result.setValues(this.endValues);
        return result;
    }
}
