/*
 * Declares an empty class in the network package, with no members.
 */
package ixveria.aplijyv.network;

public class NetworkUtils {
}
