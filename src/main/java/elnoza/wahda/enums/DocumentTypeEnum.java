package elnoza.wahda.enums;

/**
 * Legal document shown during registration.
 */
public enum DocumentTypeEnum {
    TERMS_AND_CONDITIONS,
    PRIVACY_POLICY
}
