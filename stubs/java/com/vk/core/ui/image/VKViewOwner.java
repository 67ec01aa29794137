// Part of the stand-in for the VK SDK UI kit's image controller: its view getter, declared in Java so that
// Kotlin callers may read it both as `view` and as `getView()`, as the SDK's callers do.
package com.vk.core.ui.image;

import android.view.View;

/** Owns the view an image controller shows. */
public interface VKViewOwner<V extends View> {
    V getView();
}
