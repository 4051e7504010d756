package kz.prividex.mobile;

import e2.a_2;

/**
 * Declares no members, so all its behaviour comes from e2.a_2.
 */
public class MyGlideModule extends a_2 {

}
