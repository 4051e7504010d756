/*
 * Pairs a misspelled word with its suggested spellings, read from the JSON keys "word" and "s".
 */
package kz.prividex.mobile.model.entities;

import com.google.gson.annotations.SerializedName;

public class SpellCheckerEntry {

    @SerializedName("word")
    String incorrectVariant;

    @SerializedName("s")
    String[] spellVariant;

    public SpellCheckerEntry() {
    }

    public String getIncorrectVariant() {
        return incorrectVariant;
    }

    public String[] getSpellVariant() {
        return spellVariant;
    }
}
