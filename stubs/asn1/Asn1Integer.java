package asn1;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;

/**
 * Stub: BouncyCastle's ASN1Integer under the name the app uses; wraps the real one.
 */
public class Asn1Integer extends Asn1Primitive {

    public static final Asn1Type TYPE = new Asn1Type() {
        @Override
        public Asn1Primitive getContextInstance(Asn1TaggedObject taggedObject, boolean declaredExplicit) {
            return new Asn1Integer(ASN1Integer.getInstance(taggedObject.tagged, declaredExplicit));
        }
    };

    public final ASN1Integer value;

    public Asn1Integer(long value) {
        this(new ASN1Integer(value));
    }

    public Asn1Integer(ASN1Integer value) {
        this.value = value;
    }

    /**
     * Gives the wrapped BouncyCastle integer, not this object, whereas BouncyCastle's own
     * ASN1Integer returns itself.
     */
    @Override
    public ASN1Primitive toASN1Primitive() {
        return value;
    }
}
