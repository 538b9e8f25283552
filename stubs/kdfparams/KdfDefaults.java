package kdfparams;

import asn1.Oid;

/**
 * Stub: the mask generation function identifier (MGF1, 1.2.840.113549.1.1.8) as an Oid.
 */
public final class KdfDefaults {

    public static final Oid OID = new Oid(ParamIdentifiers.id_PBKDF2.getId());

    private KdfDefaults() {
    }
}
