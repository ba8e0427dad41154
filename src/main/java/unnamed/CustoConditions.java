/*
 * Holds the CUSTO_CONDITIONS block of user data as raw JSON text.
 */
package unnamed;

public final class CustoConditions extends JsonSettings {

}
