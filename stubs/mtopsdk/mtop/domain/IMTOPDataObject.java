/*
 * Stand-in for the mtop SDK's IMTOPDataObject: marks a request object (its API_NAME, VERSION and
 * public fields are what RemoteBusiness sends) or a reply's data object.
 */
package mtopsdk.mtop.domain;

public interface IMTOPDataObject {
}
