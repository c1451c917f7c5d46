/*
 * Declares one callback that receives a boolean active flag and an integer state.
 */
package gde.mut.newwallpaper.inter;

public interface OnNavigationStateListener {
    public void onNavigationState(boolean isActive,int state);
}
