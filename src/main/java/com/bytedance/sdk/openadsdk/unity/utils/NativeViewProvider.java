/*
 * Inflates a native-ad layout named by an INativeViewIdProvider into a caller's container and
 * keeps typed references to the ad elements it finds there. initView resolves each element through
 * initViewValue, which looks up the provider's string id and sorts the found view into a click
 * list and a creative list according to the provider's two id lists. The name
 * "native_ad_container" stands for the inflated root itself. The getters return null fields and
 * empty lists until initView succeeds, and the lists are never cleared, so a second initView
 * appends to what is already there.
 */
package com.bytedance.sdk.openadsdk.unity.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.unity.INativeViewIdProvider;

import java.util.ArrayList;
import java.util.List;

public class NativeViewProvider {

    /**
     * Supplies the layout name, every element id and the two id lists; if it is null, initView
     * returns at once.
     */
    INativeViewIdProvider provider;    //provide nativeid
    private View nativeView;
    private List<View> clickViewList;  //点击区域添加的view
    private List<View> creativeViewList; //效果展示区域添加的view

    //图标 标题 描述 媒体区域 logo区域
    private ImageView iconView;
    private  View dislikeView;
    private TextView titleView;
    private TextView descriptionView;
    private TextView creativeButton;
    private ViewGroup mediaViewContainer;
    private ViewGroup logoContainer;

    /**
     * The lists are created here rather than in initView, so getClickViewList and
     * getCreativeViewList return empty lists, not null, before or without a successful initView.
     */
    public NativeViewProvider(INativeViewIdProvider provider) {

        this.provider = provider;
        clickViewList = new ArrayList<>();
        creativeViewList = new ArrayList<>();
    }

    public void initView(Activity activity, ViewGroup container) {

        if (activity == null || container == null || provider == null) {
            return;
        }

        // With a non-null root, LayoutInflater.inflate attaches the layout to that root and
        // returns the root, so nativeView is the container itself, and later lookups search the
        // whole container.
        nativeView = LayoutInflater.from(activity).inflate(ResourceUtil.layout(activity, provider.getNativeViewLayoutId()), container);
        if (nativeView == null) {
            return;
        }

        // Both lists must be non-null, since every lookup below calls contains on them.
        List<String> clickViews = provider.getClickViewIdList();
        List<String> creativeViews = provider.getCreativeViewIdIdList();

        // The root has no id lookup, so its reserved name is checked against the lists directly.
        if(clickViews.contains("native_ad_container")){
            clickViewList.add(nativeView);
        }
        if(creativeViews.contains("native_ad_container")){
            creativeViewList.add(nativeView);
        }

        //不喜欢
        dislikeView = initViewValue(activity,provider.getDislikeViewId(),clickViews,creativeViews);

        // icon
        View icon = initViewValue(activity,provider.getIconViewId(),clickViews,creativeViews);
        // A view found under the id but of another type is still added to the lists by
        // initViewValue; only the typed field stays null.
        if (icon instanceof ImageView) {
            iconView = (ImageView) icon;
        }

        View description = initViewValue(activity,provider.getDescriptionViewId(),clickViews,creativeViews);
        if (description instanceof TextView) {
            descriptionView = (TextView) description;
        }

        View mediaView = initViewValue(activity,provider.getMediaViewIdContainer(),clickViews,creativeViews);
        if (mediaView instanceof ViewGroup) {
            mediaViewContainer = (ViewGroup) mediaView;
        }

        View logoView = initViewValue(activity,provider.getAdLogoContainer(),clickViews,creativeViews);
        if (logoView instanceof ViewGroup) {
            logoContainer = (ViewGroup) logoView;
        }

        View title = initViewValue(activity,provider.getTitleViewId(),clickViews,creativeViews);
        if (title instanceof TextView) {
            titleView = (TextView) title;
        }

        View buttonView = initViewValue(activity,provider.getCreativeButton(),clickViews,creativeViews);
        if (buttonView instanceof TextView) {
            creativeButton = (TextView) buttonView;
        }
    }

    /**
     * Resolves viewId to a resource id through ResourceUtil and searches nativeView, so it needs
     * initView to have set nativeView first. A missing view returns null and joins no list; a
     * found view is added to every list naming its id, so it can be in both.
     */
    private View initViewValue(Activity activity,String viewId,List<String> clickViews,List<String> creativeViews){

        View value = nativeView.findViewById(ResourceUtil.id(activity, viewId));
        if(value == null){
            return null;
        }

        if(clickViews.contains(viewId)){
            clickViewList.add(value);
        }
        if(creativeViews.contains(viewId)){
            creativeViewList.add(value);
        }
        return value;
    }


    /**
     * The container passed to initView once inflation has run, otherwise null.
     */
    public View getNativeView() {
        return nativeView;
    }

    /**
     * The views that initView found under the provider's click ids; empty before initView.
     */
    public List<View> getClickViewList(){
        return clickViewList;
    }

    /**
     * The views that initView found under the provider's creative ids; empty before initView.
     */
    public List<View> getCreativeViewList(){
        return creativeViewList;
    }

    public View getDislikeView(){
        return dislikeView;
    }
    public ImageView getIconView() {
        return iconView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getDescriptionView() {
        return descriptionView;
    }

    public TextView getCreativeButton() {
        return creativeButton;
    }

    public ViewGroup getMediaViewContainer() {
        return mediaViewContainer;
    }

    public ViewGroup getAdLogoContainer() {
        return logoContainer;
    }


}
