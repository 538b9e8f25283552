package asn1;

/**
 * Stub: BouncyCastle's ASN1UniversalType (the TYPE of Asn1Integer and Asn1Sequence): reads the
 * value of a context-tagged object as this universal type.
 */
public abstract class Asn1Type {

    public abstract Asn1Primitive getContextInstance(Asn1TaggedObject taggedObject, boolean declaredExplicit);
}
