package ixveria.aplijyv.model;

/** Reply type of a NetworkInterface call that nothing makes; no fields are read. */
public class Reffer_model {
}
