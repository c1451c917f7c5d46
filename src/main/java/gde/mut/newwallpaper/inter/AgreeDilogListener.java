/*
 * Declares two no-argument callbacks, agree and exit, that an implementing class supplies.
 */
package gde.mut.newwallpaper.inter;

public interface AgreeDilogListener  {
     void  agree();
     void exit();
}
