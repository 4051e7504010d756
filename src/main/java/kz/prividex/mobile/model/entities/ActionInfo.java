package kz.prividex.mobile.model.entities;

import java.io.Serializable;

/**
 * The info part of an action message. Nothing reads its content; Serializable, so ActionMessage
 * can carry it with writeValue.
 */
public class ActionInfo implements Serializable {
}
