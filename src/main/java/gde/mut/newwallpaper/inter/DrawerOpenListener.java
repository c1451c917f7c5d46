/*
 * Declares one no-argument callback, open, that returns nothing, for an implementing class to
 * supply.
 */
package gde.mut.newwallpaper.inter;

public interface DrawerOpenListener {
     void  open();
}
