/*
 * Binds one ImmersionBar to a host and forwards the host's lifecycle events to it. The
 * single-argument constructor picks the ImmersionBar constructor that matches the host's runtime
 * type. A host of any other type leaves immersionBar null, which makes every method a no-op.
 * onResume and onConfigurationChanged call l() and then e() or d(), chosen by OSUtils.isEMUI3_x()
 * and the bar's flags. onDestroy unhooks the bar from its layout observer and registry and then
 * drops the reference, so later lifecycle calls do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.OSUtils;

import java.util.Objects;

/**
 * 处理沉浸式状态栏的委托类
 */
public final class ImmersionBarDelegate implements Runnable {

    public com.gyf.immersionbar.ImmersionBar immersionBar;

    public ImmersionBarDelegate(Object object) {
        if (object instanceof Activity) {
            if (immersionBar == null) {
                immersionBar = new com.gyf.immersionbar.ImmersionBar((Activity) object);
            }
        } else if (object instanceof Fragment) {
            if (immersionBar == null) {
                // DialogFragment is tested before Fragment because it is a subclass and would
                // otherwise match the plainer constructor.
                if (object instanceof DialogFragment) {
                    immersionBar = new com.gyf.immersionbar.ImmersionBar((DialogFragment) object);
                } else {
                    immersionBar = new com.gyf.immersionbar.ImmersionBar((Fragment) object);
                }
            }
        } else if (object instanceof android.app.Fragment) {
            if (immersionBar == null) {
                if (object instanceof android.app.DialogFragment) {
                    immersionBar = new com.gyf.immersionbar.ImmersionBar((android.app.DialogFragment) object);
                } else {
                    immersionBar = new com.gyf.immersionbar.ImmersionBar((android.app.Fragment) object);
                }
            }
        }
    }

    public ImmersionBarDelegate(Activity activity, Dialog dialog) {
        if (immersionBar == null) {
            immersionBar = new com.gyf.immersionbar.ImmersionBar(activity, dialog);
        }
    }

    public final void onResume() {
        if (immersionBar != null) {
            immersionBar.l();
            if (!OSUtils.isEMUI3_x()) {
                immersionBar.d();
            } else {
                if (immersionBar.I && !immersionBar.A && immersionBar.D.D) {
                    immersionBar.e();
                } else {
                    immersionBar.d();
                }
            }
            if (immersionBar != null && immersionBar.I) {
                immersionBar.D.getClass();
            }
        }
    }

    public final void onDestroy() {
        if (immersionBar != null) {
            // Observer and registry cleanup happens only when s is set. The flag reset and the
            // reference drop below happen regardless.
            if (immersionBar.s != null) {
                GlobalLayoutObserver layoutObserver = immersionBar.H;
                if (layoutObserver != null) {
                    // The global layout listener is removed only while it is registered, and the
                    // observer is then forgotten.
                    if (layoutObserver.listening) {
                        layoutObserver.observedView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutObserver);
                        layoutObserver.listening = false;
                    }
                    immersionBar.H = null;
                }
                int registryState = BarCallbackRegistry.state;
                BarCallbackRegistry manager = BarCallbackRegistry.Holder.INSTANCE;
                // When the registry's callback list is null, there is nothing to remove.
                if (manager.callbacks != null) {
                    manager.callbacks.remove(immersionBar);
                }

                int observerState = com.gyf.immersionbar.d.a;
                com.gyf.immersionbar.d manager2 = com.gyf.immersionbar.d.a.a;

                immersionBar.D.getClass();
                Objects.requireNonNull(manager2);
            }
            if (immersionBar.C) {
                com.gyf.immersionbar.ImmersionBar parentBar = immersionBar.z;
                if (parentBar != null) {
                    parentBar.D.A = false;
                }
            }
            immersionBar.I = false;
            immersionBar = null;
        }
    }

    public final void onConfigurationChanged() {
        if (immersionBar != null) {
            immersionBar.l();
            if (!immersionBar.A) {
                if (immersionBar.I && immersionBar.D != null) {
                    if (OSUtils.isEMUI3_x() && immersionBar.D.E) {
                        immersionBar.e();
                    } else {
                        immersionBar.D.getClass();
                    }
                }
            }
        }
    }

    @Override
    public final void run() {
        if (immersionBar != null && immersionBar.s != null) {
            new com.gyf.immersionbar.a(immersionBar.s);
            throw null;
        }
    }
}
