// Stand-in for the unserved com.youth.banner library: a small working replacement written from the app's calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the 0-based index of the clicked image in the list given to setImages. */
    void OnBannerClick(int position);
}
