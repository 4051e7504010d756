package app.api;

import kz.prividex.mobile.model.entities.SpellCheckerEntry;

import uf.t_2;

public interface SpellerApi {
    /**
     * The whole text goes in one "text" key, and the service returns one entry per issue found.
     */
    @uf.f_2("/services/spellservice.json/checkText")
    bb.l_2<SpellCheckerEntry[]> checkText(@t_2("text") String text);
}
