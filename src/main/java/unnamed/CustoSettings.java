/*
 * Holds the CUSTO block of user data as raw JSON text.
 */
package unnamed;

public final class CustoSettings extends JsonSettings {

}
