/*
 * Holds the environment choice; PayoutHelper sends the constant's name(), "PRODUCTION", as env.
 */
package ixveria.aplijyv.halper;

public class Constants {

    public enum Environment {
        PRODUCTION
    }
}
