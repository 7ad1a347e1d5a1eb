/*
 * Ids that the bindings' setVariable methods compare against; only viewModel is matched there.
 */
package com.nornetia.mtemplate.us;

/** The layouts' variable ids, as the databinding compiler numbers them. */
public final class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
}
