/*
 * Drawable.ConstantState that holds a wrapped drawable's constant state together with a tint list
 * and tint mode, from which new TintedDrawableWrapper instances are made. The copy constructor
 * lets a wrapper take over another state's settings. getChangingConfigurations merges this state's
 * own flags with those of the wrapped state.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class TintedConstantState extends Drawable.ConstantState {

    public int changingConfigs;
    public Drawable.ConstantState drawableState;
    /**
     * No tint list by default, and the mode starts at DrawableWrapperBase's default.
     */
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = DrawableWrapperBase.DEFAULT_TINT_MODE;

    /**
     * A null argument keeps the defaults and a zero changingConfigs. Otherwise the fields are
     * copied by reference, so both states share the same ColorStateList and wrapped state.
     */
    public TintedConstantState(TintedConstantState tintedConstantState) {
        if (tintedConstantState != null) {
            this.changingConfigs = tintedConstantState.changingConfigs;
            this.drawableState = tintedConstantState.drawableState;
            this.tintList = tintedConstantState.tintList;
            this.tintMode = tintedConstantState.tintMode;
        }
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        int changingConfigurations = this.changingConfigs;
        Drawable.ConstantState  tintedConstantState = this.drawableState;
        // Flags are merged with bitwise OR: own 0x1 and wrapped 0x4 give 0x5. Without a wrapped
        // state, only the own flags count.
        return tintedConstantState != null ? changingConfigurations | tintedConstantState.getChangingConfigurations() : changingConfigurations;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        // Passes this state itself, so the new drawable shares it, with no Resources.
        return new TintedDrawableWrapper(this, null);
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable(Resources resources) {
        return new TintedDrawableWrapper(this, resources);
    }
}
