/*
 * Wraps the inflated QR-scanner camera layout and gives typed access to its one camera preview
 * view. Both inflate overloads inflate the layout and then pass the root to bind, which looks up
 * previewView and builds the binding. The one-argument inflate passes no parent and never
 * attaches.
 */
package org.valtevan.mobileapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import org.valtevan.mobileapp.android.R;

/**
 * View binding of layout activity_camera (the QR scanner's screen), as the view binding generator
 * writes it.
 */
public final class ActivityCameraBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final PreviewView previewView;

    private ActivityCameraBinding(@NonNull View rootView, @NonNull PreviewView previewView) {
        this.rootView = rootView;
        this.previewView = previewView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, so the returned root is this layout's own root
        // rather than the parent; it is added to the parent by hand below when asked, and the
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCameraBinding bind(@NonNull View rootView) {
        // If the layout has no view with this id, bind throws a NullPointerException that names
        // the missing resource, instead of returning a binding holding null.
        int id = R.id.previewView;
        PreviewView previewView = rootView.findViewById(id);
        if (previewView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ActivityCameraBinding(rootView, previewView);
    }
}
