package app.oid;

import asn1.Oid;

public interface OidConstants {
    /**
     * secondaryOid and tertiaryOid are the next two arcs after primaryOid's final .3.2.
     */
    public static final Oid primaryOid = createPrimaryOid();
    public static final Oid secondaryOid = new Oid("1.2.392.200011.61.1.1.3.3");
    public static final Oid tertiaryOid = new Oid("1.2.392.200011.61.1.1.3.4");

    // The other identifiers of this group are created but not kept.
    static Oid createPrimaryOid() {
        new Oid("1.2.392.200011.61.1.1.1.2");
        new Oid("1.2.392.200011.61.1.1.1.3");
        new Oid("1.2.392.200011.61.1.1.1.4");
        return new Oid("1.2.392.200011.61.1.1.3.2");
    }
}
