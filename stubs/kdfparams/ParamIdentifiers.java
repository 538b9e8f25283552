package kdfparams;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;

/**
 * Stub: the two PKCS#1 identifiers of BouncyCastle's PKCSObjectIdentifiers that the parameter
 * classes use, under the names the app uses: id_PBKDF2 is id_mgf1 (1.2.840.113549.1.1.8) and
 * id_source is id_pSpecified (1.2.840.113549.1.1.9).
 */
public interface ParamIdentifiers {

    ASN1ObjectIdentifier id_PBKDF2 = PKCSObjectIdentifiers.id_mgf1;
    ASN1ObjectIdentifier id_source = PKCSObjectIdentifiers.id_pSpecified;
}
