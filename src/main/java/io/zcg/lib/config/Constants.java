package io.zcg.lib.config;

public class Constants {

    /**
     * SpUtil flag: true (its default) until the intro pages have been seen once.
     */
    public static final String IS_FIRST_LAUNCH = "IsFirstLaunch";

}
