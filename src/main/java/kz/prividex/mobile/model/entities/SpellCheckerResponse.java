/*
 * Declares no fields or methods, so it carries no data.
 */
package kz.prividex.mobile.model.entities;

public class SpellCheckerResponse {

}
