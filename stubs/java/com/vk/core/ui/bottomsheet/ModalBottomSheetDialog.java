// Stand-in for the VK SDK UI kit's full-screen modal sheet dialog: a material bottom sheet dialog
// that takes the options the sheet hands it and shows its positive button. (Java: AppCompatDialog's
// lifecycle cannot be overridden from Kotlin with this AndroidX set.)
package com.vk.core.ui.bottomsheet;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import androidx.core.view.OnApplyWindowInsetsListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.vk.core.ui.bottomsheet.contract.ModalDialogInterface;
import com.vk.core.ui.bottomsheet.internal.ContentSnapStrategy;
import com.vk.core.ui.bottomsheet.internal.ModalBottomSheetBehavior;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The dialog of a full-screen modal sheet. */
public class ModalBottomSheetDialog extends BottomSheetDialog {
    public static final float DEFAULT_CORNER_RADIUS = 16f;

    private final TextView positiveButton;
    private CharSequence toolbarTitle;
    private ModalBottomSheetBehavior.InterceptTouchEventsStrategy interceptStrategy;

    public ModalBottomSheetDialog(Context context, int theme) {
        super(context, theme);
        positiveButton = new TextView(context);
    }

    public TextView getPositiveButton() {
        return positiveButton;
    }

    public CharSequence getToolbarTitle() {
        return toolbarTitle;
    }

    public void setToolbarTitle(CharSequence title) {
        toolbarTitle = title;
        setTitle(title);
    }

    public void setExpandedOnAppear(boolean expanded) {
        if (expanded) getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /** Lays the sheet out again after its content changed size. */
    public void invalidateSheetState() {
        View sheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null) sheet.requestLayout();
    }

    public void setInterceptStrategy(ModalBottomSheetBehavior.InterceptTouchEventsStrategy strategy) {
        interceptStrategy = strategy;
    }

    public void setPositiveButton(CharSequence text, ModalDialogInterface.OnClickListener listener, Integer backgroundRes) {
        positiveButton.setText(text);
        if (backgroundRes != null) positiveButton.setBackgroundResource(backgroundRes);
        positiveButton.setOnClickListener(v -> listener.onClick(ModalDialogInterface.BUTTON_POSITIVE));
    }

    public void setLayout(int width, int height) {
        Window window = getWindow();
        if (window != null) window.setLayout(width, height);
    }

    public void setDimAmount(float amount) {
        Window window = getWindow();
        if (window != null) window.setDimAmount(amount);
    }

    public void setCancelableOnSwipe(boolean cancelable) {
        getBehavior().setDraggable(cancelable);
    }

    public void setBottomSheetCallback(ModalBottomSheetBehavior.BottomSheetCallback callback) {
        if (callback != null) getBehavior().addBottomSheetCallback(callback);
    }

    public void setNegativeButton(CharSequence text, ModalDialogInterface.OnClickListener listener) {
    }

    public void setToolbarTitleColor(int color) {
    }

    public void setToolbarTitleTextAppearance(int appearance) {
    }

    public void setTitleAppearing(boolean appearing) {
    }

    public void setToolbarSubtitle(CharSequence subtitle) {
    }

    public void setToolbarEndDrawable(Drawable drawable) {
    }

    public void setToolbarEndIconDescription(CharSequence description) {
    }

    public void setHasComposeContent(boolean has) {
    }

    public void setBottomSheetBehaviorProvider(Function2<ContentSnapStrategy, OnApplyWindowInsetsListener, ModalBottomSheetBehavior<ViewGroup>> provider) {
    }

    public void setWrapNonScrollableContent(boolean wrap) {
    }

    public void setToolbarEndClickListener(Function1<View, Unit> listener) {
    }

    public void setOnOutsideClickListener(Function1<View, Unit> listener) {
    }

    public void setEndTitle(CharSequence title) {
    }

    public void setEndTitleClickListener(Function1<View, Unit> listener) {
    }

    public void setContentSnapStrategy(ContentSnapStrategy strategy) {
    }

    public void setOnApplyWindowInsetsListener(OnApplyWindowInsetsListener listener) {
    }

    public void setWindowFullscreen(boolean fullscreen) {
    }

    public void setHideSystemNavBar(boolean hide) {
    }

    public void setWithoutToolbar(boolean without) {
    }

    public void setHandleToolbar(boolean handle) {
    }

    public void setToolbarIconColor(Integer color) {
    }

    public void setAnchorView(View view) {
    }

    public void setAnchorId(Integer id) {
    }

    public void setCancelableByButtonClicks(boolean cancelable) {
    }

    public void setInvalidateSheetStateOnLayout(boolean invalidate) {
    }

    public void setWithoutBackground(boolean without) {
    }

    public void setCustomTopPadding(int padding) {
    }

    public void setCustomBottomPadding(int padding) {
    }

    public void setContentTopPadding(int padding) {
    }

    public void setContentBottomPadding(int padding) {
    }

    public void setWithToolbarShadow(boolean shadow) {
    }

    public void setCustomBottomContent(View view) {
    }

    public void setBackgroundAttrColor(int color) {
    }

    public void setBackgroundColor(int color) {
    }

    public void setHasCustomBackground(boolean has) {
    }

    public void setContentSpace(int space) {
    }

    public void setSeparatorShadowMode(boolean shadowMode) {
    }

    public void setNavigationBarColor(int color) {
    }

    public void setCustomCornerRadius(float radius, boolean forceClip) {
    }

    public void setCloseBtnVisibility(boolean invisible) {
    }

    public void setCloseButtonDrawable(Drawable drawable) {
    }

    public void setOnCloseButtonClickCustomAction(Function0<Unit> action) {
    }

    public void disableFitsSystemWindows() {
    }
}
