/*
 * Holds the two job id strings used when building the egg handler and egg hatcher jobs, plus
 * static slots for the Job objects themselves.
 */
package com.galsadex.corecommunity.compat.cobbleworkers;

import accieo.cobbleworkers.job.definition.Job;

public class CustomJobType {
    public final static String EGG_HANDLER_ID = "hatrixedits:egg_handler";
    public final static String EGG_HATCHER_ID = "hatrixedits:egg_hatcher";

    public static Job EGG_HANDLER;
    public static Job EGG_HATCHER;
}
