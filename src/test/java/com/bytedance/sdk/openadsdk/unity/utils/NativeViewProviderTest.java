/*
 * Robolectric tests of NativeViewProvider, which binds the views of an inflated native ad layout
 * by the resource names an INativeViewIdProvider gives. They check four things: initView inflates
 * into the given container; each getter returns the view its name points to; a name with no
 * resource, or a view of an unfitting type, leaves that slot null or out of its list; and a null
 * activity inflates nothing.
 */
package com.bytedance.sdk.openadsdk.unity.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.game.fire.androidbase.UnityHostExample.NativeAdIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeViewProviderTest {

    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
    }

    /**
     * Compares views by resource entry name rather than by raw id, so the assertions read as the
     * names the provider was given.
     */
    private String name(View view) {
        return activity.getResources().getResourceEntryName(view.getId());
    }

    @Test
    public void initViewInflatesTheLayoutAndBindsItsViews() {
        NativeViewProvider provider = new NativeViewProvider(new NativeAdIds());
        provider.initView(activity, container);

        assertSame(container, provider.getNativeView());
        assertEquals("native_ad_icon", name(provider.getIconView()));
        assertEquals("native_ad_title", name(provider.getTitleView()));
        assertEquals("native_ad_description", name(provider.getDescriptionView()));
        assertEquals("native_ad_button", name(provider.getCreativeButton()));
        assertEquals("native_ad_media", name(provider.getMediaViewContainer()));
        assertEquals("native_ad_logo", name(provider.getAdLogoContainer()));
        assertEquals("native_ad_dislike", name(provider.getDislikeView()));
        // The name native_ad_container is expected to give the host container itself, followed by
        // the button.
        assertEquals(Arrays.asList(container, provider.getCreativeButton()), provider.getClickViewList());
        // The expected order is icon then media, which is not the order getCreativeViewIdIdList
        // names them in.
        assertEquals(Arrays.asList(provider.getIconView(), provider.getMediaViewContainer()),
                provider.getCreativeViewList());
    }

    @Test
    public void missingOrWronglyTypedViewsStayUnbound() {
        // Points the icon slot at the logo's FrameLayout, and points the logo slot and one
        // creative entry at a name that has no resource.
        NativeViewProvider provider = new NativeViewProvider(new NativeAdIds() {
            @Override
            public List<String> getCreativeViewIdIdList() {
                return Arrays.asList("native_ad_logo", "no_such_view");
            }

            @Override
            public String getIconViewId() {
                return "native_ad_logo";
            }

            @Override
            public String getAdLogoContainer() {
                return "no_such_view";
            }
        });
        provider.initView(activity, container);

        // The FrameLayout under the icon id is listed as creative but not bound as the icon.
        assertNull(provider.getIconView());
        // A name with no resource resolves to id 0, and the slot is expected to stay null.
        assertNull(provider.getAdLogoContainer());
        View logo = container.findViewById(activity.getResources().getIdentifier("native_ad_logo", "id",
                activity.getPackageName()));
        // Only the resolvable creative name is kept; no_such_view is dropped, not turned into a
        // null entry.
        assertEquals(Arrays.asList(logo), provider.getCreativeViewList());
    }

    @Test
    public void nothingIsInflatedWithoutAnActivity() {
        NativeViewProvider provider = new NativeViewProvider(new NativeAdIds());
        // With no activity, initView is expected to stop before inflating, leaving the container
        // empty and no native view set.
        provider.initView(null, container);
        assertNull(provider.getNativeView());
        assertEquals(0, container.getChildCount());
    }
}
