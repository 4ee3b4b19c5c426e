package com.bytedance.sdk.openadsdk.unity;

import java.util.List;

/**
 * Names the native ad layout and its views by resource name; the game's Unity scripts implement
 * it.
 */
public interface INativeViewIdProvider {

    /**
     * Layout resource name such as "native_ad"; every other getter names a view id inside that
     * layout.
     */
    String getNativeViewLayoutId();

    List<String> getClickViewIdList();

    List<String> getCreativeViewIdIdList();

    String getDislikeViewId();

    String getIconViewId();

    String getDescriptionViewId();

    String getMediaViewIdContainer();

    String getAdLogoContainer();

    String getTitleViewId();

    String getCreativeButton();
}
