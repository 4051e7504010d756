package kz.prividex.mobile;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Declares no members, so all its behaviour comes from AppGlideModule.
 */
public class MyGlideModule extends AppGlideModule {

}
