package asn1;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERTaggedObject;

/**
 * Stub: BouncyCastle's ASN1TaggedObject (context-specific tag) under the name the app uses;
 * wraps the real one.
 */
public class Asn1TaggedObject extends Asn1Primitive {

    public final int tagNo;
    public final ASN1TaggedObject tagged;

    /**
     * explicitness is BouncyCastle's declared-explicitness code (1 = declared explicit); the
     * boolean already says the same, so it is not used further.
     */
    public Asn1TaggedObject(boolean explicit, int tagNo, ASN1Encodable obj, int explicitness) {
        this(new DERTaggedObject(explicit, tagNo, obj));
    }

    public Asn1TaggedObject(ASN1TaggedObject tagged) {
        this.tagged = tagged;
        this.tagNo = tagged.getTagNo();
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return tagged;
    }
}
