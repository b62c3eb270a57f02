/*
 * Immutable driver-license value made of fourteen string fields, from the document type through
 * the issuing country.
 */
package values;

public record LicenseInfo(String documentType, String firstName, String middleName, String lastName, String gender,
        String addressStreet, String addressCity, String addressState, String addressZip, String licenseNumber,
        String issueDate, String expiryDate, String birthDate, String issuingCountry) {
}
