/*
 * Abstract binding base keeping final references to an animation view and a progress bar, given in
 * that order, plus a protected SplashViewModel field left for subclasses to assign.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evdavel.dalratia.ui.splash.SplashViewModel;

public abstract class SplashBinding extends ViewDataBinding {

    public final LottieAnimationView animationView;
    protected SplashViewModel splashViewModel;
    public final ProgressBar loadingBar;

    protected SplashBinding(Object p2, View root, int p3, LottieAnimationView animationView2, ProgressBar loadingBar2) {
        super(p2, root, p3);

        this.animationView = animationView2;
        this.loadingBar = loadingBar2;
    }
}
