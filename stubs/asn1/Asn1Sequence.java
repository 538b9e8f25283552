package asn1;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;

/**
 * Stub: BouncyCastle's ASN1Sequence under the name the app uses; wraps the real one. Tagged
 * elements are handed out as Asn1TaggedObject.
 */
public class Asn1Sequence extends Asn1Primitive {

    public static final Asn1Type TYPE = new Asn1Type() {
        @Override
        public Asn1Primitive getContextInstance(Asn1TaggedObject taggedObject, boolean declaredExplicit) {
            return new Asn1Sequence(ASN1Sequence.getInstance(taggedObject.tagged, declaredExplicit));
        }
    };

    public final ASN1Sequence sequence;

    public Asn1Sequence(ASN1Sequence sequence) {
        this.sequence = sequence;
    }

    public static Asn1Sequence getInstance(Object src) {
        if (src == null || src instanceof Asn1Sequence) {
            return (Asn1Sequence) src;
        }
        return new Asn1Sequence(ASN1Sequence.getInstance(src));
    }

    public int size() {
        return sequence.size();
    }

    public ASN1Encodable getObjectAt(int index) {
        ASN1Encodable element = sequence.getObjectAt(index);
        // Unlike BouncyCastle's ASN1Sequence.getObjectAt, which returns the stored element itself,
        // a tagged element comes back here as a new Asn1TaggedObject wrapper on each call.
        if (element instanceof ASN1TaggedObject) {
            return new Asn1TaggedObject((ASN1TaggedObject) element);
        }
        return element;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return sequence;
    }
}
