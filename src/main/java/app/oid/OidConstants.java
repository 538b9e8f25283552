/*
 * Declares three Bouncy Castle object identifiers as interface constants, built once when the
 * interface is initialized.
 */
package app.oid;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface OidConstants {
    /**
     * Static fields initialize in textual order, so this helper runs before secondaryOid and
     * tertiaryOid are created.
     */
    public static final ASN1ObjectIdentifier primaryOid = createPrimaryOid();
    /**
     * ASN1ObjectIdentifier checks the dotted string at construction, so a malformed value would
     * fail interface initialization.
     */
    public static final ASN1ObjectIdentifier secondaryOid = new ASN1ObjectIdentifier("1.2.392.200011.61.1.1.3.3");
    public static final ASN1ObjectIdentifier tertiaryOid = new ASN1ObjectIdentifier("1.2.392.200011.61.1.1.3.4");

    // The other identifiers of this group are created but not kept.
    static ASN1ObjectIdentifier createPrimaryOid() {
        new ASN1ObjectIdentifier("1.2.392.200011.61.1.1.1.2");
        new ASN1ObjectIdentifier("1.2.392.200011.61.1.1.1.3");
        new ASN1ObjectIdentifier("1.2.392.200011.61.1.1.1.4");
        return new ASN1ObjectIdentifier("1.2.392.200011.61.1.1.3.2");
    }
}
