/*
 * Inflates or wraps the layout_yandexpay_button layout and exposes its root as a typed YPayButton.
 * Both inflate overloads end in bind, which casts the root view to YPayButton and stores that one
 * object twice: as the root and as buttonYandexpay.
 */
package ru.quasavia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yandex.pay.token.YPayButton;

import ru.quasavia.sdk.R;

public final class LayoutYandexpayButtonBinding implements ViewBinding {
    @NonNull
    private final YPayButton rootView;

    @NonNull
    public final YPayButton buttonYandexpay;

    @NonNull
    public static LayoutYandexpayButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // The view is inflated with no parent, so it gets no layout params from a container and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutYandexpayButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and then calling addView lets bind see the inflated
        // root itself; parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_yandexpay_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public YPayButton getRoot() {
        return rootView;
    }

    private LayoutYandexpayButtonBinding(@NonNull YPayButton rootView, @NonNull YPayButton buttonYandexpay) {
        this.rootView = rootView;
        this.buttonYandexpay = buttonYandexpay;
    }

    @NonNull
    public static LayoutYandexpayButtonBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The button is the layout's root view, so no child lookup is needed; a root of any other
        // type fails this cast with ClassCastException.
        YPayButton buttonYandexpay = (YPayButton) rootView;

        return new LayoutYandexpayButtonBinding((YPayButton) rootView, buttonYandexpay);
    }
}
