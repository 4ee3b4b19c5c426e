/*
 * Holds a lazily created, process-wide cache of the gaid string, filling it from the store reached
 * through c_2 on first read and returning an empty string whenever n.d().A("gaid") is false.
 * saveGaid writes to that store but not to the cache; setGaid writes only the cache.
 */
package com.com.bytedance.overseas.sdk.b;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.c_2;
import com.bytedance.sdk.openadsdk.core.n;

public class GaidHelper {

    private String gaid = "";

    private static volatile GaidHelper instance;
    private GaidHelper() {
    }

    public static GaidHelper getInstance() {
        if (instance == null) {
            synchronized(GaidHelper.class) {
                if (instance == null) {
                    instance = new GaidHelper();
                }
            }
        }
        return instance;
    }



    public String getGaid(){
        if(n.d().A("gaid")){
            // Only a non-empty value counts as cached, so while the store holds nothing, every
            // call reads it again.
            if(!TextUtils.isEmpty(gaid)){
                return gaid;
            }
            gaid = c_2.a(n.a()).b("gaid","");
            return gaid;
        }else{
            return "";
        }
    }

    public void setGaid(String gaid){
        this.gaid = gaid;
    }
    public static void saveGaid(String id){
        if(TextUtils.isEmpty(id)){
            return ;
        }
        c_2.a(n.a()).a("gaid",id);
    }

}
