package kz.prividex.mobile.model.entities;

import u8.c_2;

public class SpellCheckerEntry {

    @c_2("word")
    String incorrectVariant;

    @c_2("s")
    String[] spellVariant;

    public SpellCheckerEntry() {
    }

    public String getIncorrectVariant() {
        return incorrectVariant;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public String[] getSpellVariant() {
        return spellVariant;
    }
}
