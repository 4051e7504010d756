/*
 * Holds fixed integer tables: each ATTRS_n array lists ids in strictly ascending order with no
 * repeats, and each ATTRS_n_INDEX_k constant equals k, the position of one id within its own
 * table, so ATTRS_n[ATTRS_n_INDEX_k] returns that id. There are no methods; the arrays are built
 * once when the class is initialized, while the index constants are compile-time constants that
 * javac copies into every class that reads them. Positions are local to each table: the same id
 * can sit at different positions in different arrays, and many tables have constants for none or
 * only some of their positions.
 */
package app.resources;

/**
 * Tables of attribute ids, each followed by the positions of single attributes within it.
 */
public final class ResourceIds {
    /**
     * Twenty-nine ids, running from 2130968645 up to 2130969609, with no index constants declared
     * for it; a reader that needs a position here must count entries or add its own constant.
     */
    public static final int[] ATTRS_1 = {
            2130968645, 2130968652, 2130968653, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849,
            2130968850, 2130968888, 2130968909, 2130968910, 2130968947, 2130969042, 2130969049, 2130969055,
            2130969056, 2130969059, 2130969078, 2130969096, 2130969232, 2130969325, 2130969378, 2130969385,
            2130969386, 2130969488, 2130969492, 2130969597, 2130969609,
    };

    /**
     * One id, 16842931, which is also position 0 of ATTRS_40 and of ATTRS_62; the three fields are
     * still separate array objects with separate initializers.
     */
    public static final int[] ATTRS_2 = {
            16842931,
    };

    /**
     * One id, 16843071, which also appears inside larger tables at other positions, for example
     * ATTRS_25[0] and ATTRS_123[3].
     */
    public static final int[] ATTRS_3 = {
            16843071,
    };

    /**
     * Empty table: its length is 0, so any index into it throws ArrayIndexOutOfBoundsException,
     * and no index constants exist for it.
     */
    public static final int[] ATTRS_4 = {};

    /**
     * Six ids; its first two, 2130968645 and 2130968652, are also the first two entries of
     * ATTRS_1, and its last, 2130969609, is also the last entry of ATTRS_1.
     */
    public static final int[] ATTRS_5 = {
            2130968645, 2130968652, 2130968805, 2130969042, 2130969492, 2130969609,
    };

    /**
     * Two ids, 2130968970 then 2130969084, kept ascending like every table here; no index
     * constants.
     */
    public static final int[] ATTRS_6 = {
            2130968970, 2130969084,
    };

    /**
     * Eight ids; 16842994 comes first because it is the smallest value, and the seven larger ids
     * follow in ascending order.
     */
    public static final int[] ATTRS_7 = {
            16842994, 2130968705, 2130968706, 2130969220, 2130969221, 2130969320, 2130969445, 2130969447,
    };

    /**
     * Holds the same six ids, in the same order, as ATTRS_111; the two fields are distinct arrays,
     * so editing one initializer does not change the other, and both must be edited to keep them
     * equal.
     */
    public static final int[] ATTRS_8 = {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533,
    };

    /**
     * Two ids; 16843161 is position 1 here but position 0 of ATTRS_10 and the sole entry of
     * ATTRS_112, which shows that a position means something only together with its table.
     */
    public static final int[] ATTRS_9 = {
            16842960, 16843161,
    };

    /**
     * Four ids ascending from 16843161 to 16843851, with no index constants.
     */
    public static final int[] ATTRS_10 = {
            16843161, 16843849, 16843850, 16843851,
    };

    /**
     * Eight ids, and the constants that follow name every position from 0 to 7, so 7 is
     * ATTRS_11.length - 1.
     */
    public static final int[] ATTRS_11 = {
            16842964, 16843919, 16844096, 2130968947, 2130968971, 2130969210, 2130969211, 2130969482,
    };
    /**
     * Each constant is a literal equal to its position; for example ATTRS_11[ATTRS_11_INDEX_3]
     * reads position 3, which holds 2130968947. As static final int literals they are inlined into
     * callers at compile time, so a changed value takes effect only in code that is recompiled.
     */
    public static final int ATTRS_11_INDEX_0 = 0;
    public static final int ATTRS_11_INDEX_1 = 1;
    public static final int ATTRS_11_INDEX_2 = 2;
    public static final int ATTRS_11_INDEX_3 = 3;
    public static final int ATTRS_11_INDEX_4 = 4;
    public static final int ATTRS_11_INDEX_5 = 5;
    public static final int ATTRS_11_INDEX_6 = 6;
    public static final int ATTRS_11_INDEX_7 = 7;

    /**
     * Four ids, 2130969476, 2130969477, 2130969479 and 2130969480; 2130969478 is not in this
     * table, since the tables keep ascending order but not contiguity.
     */
    public static final int[] ATTRS_12 = {
            2130969476, 2130969477, 2130969479, 2130969480,
    };

    /**
     * Two ids, both named by the constants below.
     */
    public static final int[] ATTRS_13 = {
            2130969206, 2130969207,
    };
    /**
     * If an id were inserted between the two entries, 2130969207 would move to position 2 and
     * ATTRS_13_INDEX_1 would then select the inserted id, so any insertion means renumbering every
     * later constant of the same table.
     */
    public static final int ATTRS_13_INDEX_0 = 0;
    public static final int ATTRS_13_INDEX_1 = 1;

    /**
     * Four ids, 16843033 followed by three larger ones; no index constants.
     */
    public static final int[] ATTRS_14 = {
            16843033, 2130969466, 2130969595, 2130969596,
    };

    /**
     * Four ids: 16843074, then 2130969591, 2130969592 and 2130969593 in steps of one.
     */
    public static final int[] ATTRS_15 = {
            16843074, 2130969591, 2130969592, 2130969593,
    };

    /**
     * Seven ids starting with 16842804, which also opens ATTRS_17, ATTRS_26, ATTRS_77, ATTRS_121
     * and ATTRS_123, where it is always at position 0 because it is the smallest value in each.
     */
    public static final int[] ATTRS_16 = {
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667,
    };

    /**
     * Twenty-two ids with no constants; 2130969020, 2130969029, 2130969533 and 2130969567 here are
     * also the last four entries of ATTRS_118, where they sit at positions 12 to 15.
     */
    public static final int[] ATTRS_17 = {
            16842804, 2130968639, 2130968640, 2130968641, 2130968642, 2130968643, 2130968922, 2130968924,
            2130968926, 2130968928, 2130968932, 2130968933, 2130968935, 2130968937, 2130968950, 2130968996,
            2130969020, 2130969029, 2130969122, 2130969213, 2130969533, 2130969567,
    };

    /**
     * Over a hundred ids and no index constants; to find a position here, count entries or call
     * java.util.Arrays.binarySearch, which is valid because the table is strictly ascending, e.g.
     * binarySearch(ATTRS_18, 16842926) returns 1.
     */
    public static final int[] ATTRS_18 = {
            16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
            2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
            2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
            2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
            2130968610, 2130968611, 2130968615, 2130968616, 2130968617, 2130968618, 2130968619, 2130968638,
            2130968681, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968708, 2130968709,
            2130968741, 2130968750, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818,
            2130968819, 2130968826, 2130968827, 2130968834, 2130968860, 2130968906, 2130968907, 2130968908,
            2130968914, 2130968916, 2130968941, 2130968942, 2130968944, 2130968945, 2130968946, 2130969055,
            2130969072, 2130969216, 2130969217, 2130969218, 2130969219, 2130969222, 2130969223, 2130969224,
            2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969351, 2130969352,
            2130969353, 2130969377, 2130969379, 2130969393, 2130969395, 2130969396, 2130969397, 2130969421,
            2130969422, 2130969423, 2130969424, 2130969457, 2130969458, 2130969499, 2130969544, 2130969546,
            2130969547, 2130969548, 2130969550, 2130969551, 2130969552, 2130969553, 2130969561, 2130969562,
            2130969611, 2130969612, 2130969613, 2130969614, 2130969670, 2130969684, 2130969685, 2130969686,
            2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692, 2130969693,
    };

    /**
     * Seven ids, each named by a constant from ATTRS_19_INDEX_0 to ATTRS_19_INDEX_6; the last,
     * ATTRS_19[6], is 2130969669.
     */
    public static final int[] ATTRS_19 = {
            2130968646, 2130968656, 2130968658, 2130969057, 2130969268, 2130969332, 2130969669,
    };
    /**
     * Position 0 holds 2130968646, the smallest id in the table, because ascending order puts the
     * minimum first.
     */
    public static final int ATTRS_19_INDEX_0 = 0;
    public static final int ATTRS_19_INDEX_1 = 1;
    public static final int ATTRS_19_INDEX_2 = 2;
    public static final int ATTRS_19_INDEX_3 = 3;
    public static final int ATTRS_19_INDEX_4 = 4;
    public static final int ATTRS_19_INDEX_5 = 5;
    public static final int ATTRS_19_INDEX_6 = 6;

    /**
     * Nine ids from 16843065 up to 2130969626, with no index constants; 2130969621 here also
     * appears in ATTRS_106.
     */
    public static final int[] ATTRS_20 = {
            16843065, 2130969047, 2130969079, 2130969281, 2130969435, 2130969437, 2130969621, 2130969624,
            2130969626,
    };

    /**
     * Eleven ids ending in 2130969344, 2130969346 and 2130969347, three of the four ids that make
     * up ATTRS_54.
     */
    public static final int[] ATTRS_21 = {
            2130968654, 2130968947, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130969050,
            2130969344, 2130969346, 2130969347,
    };

    /**
     * One id, 2130969091, with no constant; 0 is its only valid index.
     */
    public static final int[] ATTRS_22 = {
            2130969091,
    };

    /**
     * Eighteen ids, named by constants for positions 0 through 16; the id at position 17,
     * 2130969431, has no constant.
     */
    public static final int[] ATTRS_23 = {
            16843039, 16843840, 2130968654, 2130968665, 2130968666, 2130968667, 2130968668, 2130968669,
            2130968671, 2130968672, 2130968673, 2130969035, 2130969344, 2130969346, 2130969347, 2130969350,
            2130969428, 2130969431,
    };
    /**
     * Constants run without gaps from 0 to 16, and ATTRS_23[ATTRS_23_INDEX_2] is 2130968654.
     */
    public static final int ATTRS_23_INDEX_0 = 0;
    public static final int ATTRS_23_INDEX_1 = 1;
    public static final int ATTRS_23_INDEX_2 = 2;
    public static final int ATTRS_23_INDEX_3 = 3;
    public static final int ATTRS_23_INDEX_4 = 4;
    public static final int ATTRS_23_INDEX_5 = 5;
    public static final int ATTRS_23_INDEX_6 = 6;
    public static final int ATTRS_23_INDEX_7 = 7;
    public static final int ATTRS_23_INDEX_8 = 8;
    public static final int ATTRS_23_INDEX_9 = 9;
    public static final int ATTRS_23_INDEX_10 = 10;
    public static final int ATTRS_23_INDEX_11 = 11;
    /**
     * Positions 12 through 15 hold 2130969344, 2130969346, 2130969347 and 2130969350, the same
     * four ids in the same order that fill ATTRS_54 at positions 0 to 3, so ATTRS_23_INDEX_12
     * corresponds to position 0 there, not 12.
     */
    public static final int ATTRS_23_INDEX_12 = 12;
    public static final int ATTRS_23_INDEX_13 = 13;
    public static final int ATTRS_23_INDEX_14 = 14;
    public static final int ATTRS_23_INDEX_15 = 15;
    public static final int ATTRS_23_INDEX_16 = 16;

    /**
     * A single id, 2130968622, with no constant.
     */
    public static final int[] ATTRS_24 = {
            2130968622,
    };

    /**
     * Thirteen ids, of which only position 3 has a constant.
     */
    public static final int[] ATTRS_25 = {
            16843071, 16843072, 2130968719, 2130968720, 2130968721, 2130968723, 2130968724, 2130968725,
            2130968851, 2130968852, 2130968854, 2130968855, 2130968857,
    };
    /**
     * Position 3 holds 2130968723; positions 0 to 2 and 4 to 12 have no constants, and any new one
     * must count from 0 within this table.
     */
    public static final int ATTRS_25_INDEX_3 = 3;

    /**
     * Forty-two ids with constants for every position from 0 to 41 except 2 and 38.
     */
    public static final int[] ATTRS_26 = {
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968744, 2130968745,
            2130968748, 2130968749, 2130968751, 2130968752, 2130968753, 2130968755, 2130968756, 2130968757,
            2130968758, 2130968759, 2130968760, 2130968761, 2130968766, 2130968767, 2130968768, 2130968770,
            2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968960,
            2130969048, 2130969060, 2130969064, 2130969408, 2130969428, 2130969431, 2130969442, 2130969563,
            2130969572,
    };
    /**
     * ATTRS_26_INDEX_0 selects 16842804, the smallest id in the table.
     */
    public static final int ATTRS_26_INDEX_0 = 0;
    public static final int ATTRS_26_INDEX_1 = 1;
    /**
     * There is no ATTRS_26_INDEX_2, so INDEX_1 is followed by INDEX_3; values still equal real
     * positions, and position 2, holding 16842904, simply has no name.
     */
    public static final int ATTRS_26_INDEX_3 = 3;
    public static final int ATTRS_26_INDEX_4 = 4;
    public static final int ATTRS_26_INDEX_5 = 5;
    public static final int ATTRS_26_INDEX_6 = 6;
    public static final int ATTRS_26_INDEX_7 = 7;
    public static final int ATTRS_26_INDEX_8 = 8;
    public static final int ATTRS_26_INDEX_9 = 9;
    public static final int ATTRS_26_INDEX_10 = 10;
    public static final int ATTRS_26_INDEX_11 = 11;
    public static final int ATTRS_26_INDEX_12 = 12;
    public static final int ATTRS_26_INDEX_13 = 13;
    public static final int ATTRS_26_INDEX_14 = 14;
    public static final int ATTRS_26_INDEX_15 = 15;
    public static final int ATTRS_26_INDEX_16 = 16;
    public static final int ATTRS_26_INDEX_17 = 17;
    public static final int ATTRS_26_INDEX_18 = 18;
    public static final int ATTRS_26_INDEX_19 = 19;
    public static final int ATTRS_26_INDEX_20 = 20;
    public static final int ATTRS_26_INDEX_21 = 21;
    public static final int ATTRS_26_INDEX_22 = 22;
    public static final int ATTRS_26_INDEX_23 = 23;
    public static final int ATTRS_26_INDEX_24 = 24;
    public static final int ATTRS_26_INDEX_25 = 25;
    public static final int ATTRS_26_INDEX_26 = 26;
    public static final int ATTRS_26_INDEX_27 = 27;
    public static final int ATTRS_26_INDEX_28 = 28;
    public static final int ATTRS_26_INDEX_29 = 29;
    public static final int ATTRS_26_INDEX_30 = 30;
    public static final int ATTRS_26_INDEX_31 = 31;
    public static final int ATTRS_26_INDEX_32 = 32;
    public static final int ATTRS_26_INDEX_33 = 33;
    public static final int ATTRS_26_INDEX_34 = 34;
    public static final int ATTRS_26_INDEX_35 = 35;
    public static final int ATTRS_26_INDEX_36 = 36;
    public static final int ATTRS_26_INDEX_37 = 37;
    /**
     * Position 38, holding 2130969431, has no constant; ATTRS_26_INDEX_39 still equals 39 because
     * each value is the actual position, not a running count of declared constants.
     */
    public static final int ATTRS_26_INDEX_39 = 39;
    public static final int ATTRS_26_INDEX_40 = 40;
    /**
     * 41 is ATTRS_26.length - 1, since the table holds 42 ids.
     */
    public static final int ATTRS_26_INDEX_41 = 41;

    /**
     * Seven ids, all named; 2130969425 is ATTRS_27[4] here but ATTRS_69[1], so ATTRS_27_INDEX_4
     * and ATTRS_69_INDEX_1 select the same id and cannot be swapped between tables.
     */
    public static final int[] ATTRS_27 = {
            2130968743, 2130968762, 2130968763, 2130968764, 2130969425, 2130969448, 2130969449,
    };
    public static final int ATTRS_27_INDEX_0 = 0;
    public static final int ATTRS_27_INDEX_1 = 1;
    public static final int ATTRS_27_INDEX_2 = 2;
    public static final int ATTRS_27_INDEX_3 = 3;
    public static final int ATTRS_27_INDEX_4 = 4;
    public static final int ATTRS_27_INDEX_5 = 5;
    public static final int ATTRS_27_INDEX_6 = 6;

    /**
     * Three ids, none of them named by a constant.
     */
    public static final int[] ATTRS_28 = {
            2130969080, 2130969082, 2130969083,
    };

    /**
     * Two ids, 2130968794 and 2130968797, both named below.
     */
    public static final int[] ATTRS_29 = {
            2130968794, 2130968797,
    };
    public static final int ATTRS_29_INDEX_0 = 0;
    public static final int ATTRS_29_INDEX_1 = 1;

    /**
     * Three ids; 2130969260 at position 1 is also the only entry of ATTRS_97, where
     * ATTRS_97_INDEX_0 names it.
     */
    public static final int[] ATTRS_30 = {
            2130968795, 2130969260, 2130969426,
    };
    public static final int ATTRS_30_INDEX_0 = 0;
    public static final int ATTRS_30_INDEX_1 = 1;
    public static final int ATTRS_30_INDEX_2 = 2;

    /**
     * Twenty ids with a constant for every position from 0 to 19; 2130969597 at position 16 also
     * appears in ATTRS_1 and ATTRS_122.
     */
    public static final int[] ATTRS_31 = {
            2130968809, 2130968810, 2130968858, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977,
            2130968978, 2130968979, 2130968982, 2130969031, 2130969272, 2130969416, 2130969418, 2130969483,
            2130969597, 2130969599, 2130969600, 2130969610,
    };
    public static final int ATTRS_31_INDEX_0 = 0;
    public static final int ATTRS_31_INDEX_1 = 1;
    public static final int ATTRS_31_INDEX_2 = 2;
    public static final int ATTRS_31_INDEX_3 = 3;
    public static final int ATTRS_31_INDEX_4 = 4;
    public static final int ATTRS_31_INDEX_5 = 5;
    public static final int ATTRS_31_INDEX_6 = 6;
    public static final int ATTRS_31_INDEX_7 = 7;
    public static final int ATTRS_31_INDEX_8 = 8;
    public static final int ATTRS_31_INDEX_9 = 9;
    public static final int ATTRS_31_INDEX_10 = 10;
    public static final int ATTRS_31_INDEX_11 = 11;
    public static final int ATTRS_31_INDEX_12 = 12;
    public static final int ATTRS_31_INDEX_13 = 13;
    public static final int ATTRS_31_INDEX_14 = 14;
    public static final int ATTRS_31_INDEX_15 = 15;
    public static final int ATTRS_31_INDEX_16 = 16;
    public static final int ATTRS_31_INDEX_17 = 17;
    public static final int ATTRS_31_INDEX_18 = 18;
    /**
     * 19 is the last valid position, since the table has exactly twenty entries.
     */
    public static final int ATTRS_31_INDEX_19 = 19;

    /**
     * Two ids, both named below.
     */
    public static final int[] ATTRS_32 = {
            2130969136, 2130969137,
    };
    public static final int ATTRS_32_INDEX_0 = 0;
    public static final int ATTRS_32_INDEX_1 = 1;

    /**
     * Five ids; 16843173 at position 0 is also the first entry of ATTRS_52.
     */
    public static final int[] ATTRS_33 = {
            16843173, 16843551, 16844359, 2130968623, 2130969116,
    };

    /**
     * Four ids; 2130968710 at position 2 is also position 0 of ATTRS_73 and ATTRS_74.
     */
    public static final int[] ATTRS_34 = {
            16843015, 2130968703, 2130968710, 2130968711,
    };

    /**
     * Well over a hundred ids with no constants; it shares long runs with ATTRS_36, ATTRS_38 and
     * ATTRS_60, such as 2130969138 through 2130969155, yet the tables differ elsewhere, so a
     * position in one does not carry over to another.
     */
    public static final int[] ATTRS_35 = {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968627, 2130968628,
            2130968660, 2130968661, 2130968662, 2130968737, 2130968840, 2130968841, 2130968920, 2130969000,
            2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008,
            2130969009, 2130969010, 2130969011, 2130969012, 2130969014, 2130969015, 2130969016, 2130969017,
            2130969018, 2130969038, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143,
            2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151,
            2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159,
            2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167,
            2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175,
            2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183,
            2130969185, 2130969186, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195,
            2130969196, 2130969199, 2130969209, 2130969314, 2130969315, 2130969359, 2130969366, 2130969371,
            2130969387, 2130969388, 2130969389, 2130969629, 2130969631, 2130969633, 2130969675,
    };

    /**
     * No constants; it contains 2130969156 and 2130969179, which ATTRS_38 leaves out, so shared
     * ids sit at different positions in the two tables.
     */
    public static final int[] ATTRS_36 = {
            16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968660, 2130968661, 2130968662,
            2130968737, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968837, 2130968840,
            2130968841, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006,
            2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969014, 2130969015,
            2130969016, 2130969017, 2130969018, 2130969038, 2130969129, 2130969138, 2130969139, 2130969140,
            2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148,
            2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156,
            2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164,
            2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172,
            2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180,
            2130969181, 2130969182, 2130969183, 2130969185, 2130969186, 2130969190, 2130969191, 2130969192,
            2130969193, 2130969194, 2130969195, 2130969196, 2130969199, 2130969204, 2130969209,
    };

    /**
     * Two ids, with no constants.
     */
    public static final int[] ATTRS_37 = {
            2130968843, 2130969370,
    };

    /**
     * Contains 16843189 and 16843190, which ATTRS_35 lacks, and otherwise shares most of its
     * entries with ATTRS_35; no constants.
     */
    public static final int[] ATTRS_38 = {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968627, 2130968628, 2130968660, 2130968661, 2130968662, 2130968737, 2130968836, 2130968840,
            2130968841, 2130968904, 2130968920, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004,
            2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012,
            2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969038, 2130969138, 2130969139,
            2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147,
            2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155,
            2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164,
            2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172,
            2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969180, 2130969181,
            2130969182, 2130969183, 2130969185, 2130969186, 2130969190, 2130969191, 2130969192, 2130969193,
            2130969194, 2130969195, 2130969196, 2130969199, 2130969209, 2130969314, 2130969315, 2130969359,
            2130969366, 2130969371, 2130969389, 2130969631, 2130969633,
    };

    /**
     * Two ids, with no constants.
     */
    public static final int[] ATTRS_39 = {
            2130969115, 2130969481,
    };

    /**
     * Seven ids; position 0 holds 16842931, the same id that is the whole of ATTRS_2.
     */
    public static final int[] ATTRS_40 = {
            16842931, 2130969133, 2130969134, 2130969135, 2130969184, 2130969197, 2130969198,
    };

    /**
     * Eleven ids; 2130968888 is not here, between 2130968887 and 2130968889, although ATTRS_1
     * contains it.
     */
    public static final int[] ATTRS_41 = {
            2130968636, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130968889,
            2130968890, 2130968891, 2130969278,
    };

    /**
     * Eight ids from 2130968634 to 2130969579, with no constants.
     */
    public static final int[] ATTRS_42 = {
            2130968634, 2130968635, 2130968659, 2130968812, 2130968929, 2130969034, 2130969456, 2130969579,
    };

    /**
     * Six ids, with no constants.
     */
    public static final int[] ATTRS_43 = {
            2130968808, 2130968947, 2130968980, 2130969048, 2130969442, 2130969446,
    };

    /**
     * Two ids, both named; ATTRS_46 holds only 2130968663, which is ATTRS_44[0], so in this case
     * index 0 selects the same id in both tables.
     */
    public static final int[] ATTRS_44 = {
            2130968663, 2130968664,
    };
    public static final int ATTRS_44_INDEX_0 = 0;
    public static final int ATTRS_44_INDEX_1 = 1;

    /**
     * Seventeen ids, starting at 16842766 and ending at 2130969665, with no constants.
     */
    public static final int[] ATTRS_45 = {
            16842766, 2130968654, 2130968655, 2130968680, 2130968947, 2130968960, 2130968988, 2130968989,
            2130969048, 2130969058, 2130969270, 2130969384, 2130969408, 2130969428, 2130969431, 2130969442,
            2130969665,
    };

    public static final int[] ATTRS_46 = {
            2130968663,
    };
    /**
     * Because ATTRS_46 has one entry, 0 is its only valid index.
     */
    public static final int ATTRS_46_INDEX_0 = 0;

    /**
     * Two ids, both named below.
     */
    public static final int[] ATTRS_47 = {
            2130969105, 2130969214,
    };
    public static final int ATTRS_47_INDEX_0 = 0;
    public static final int ATTRS_47_INDEX_1 = 1;

    /**
     * Seven consecutive ids, 2130969021 through 2130969027, so position k holds 2130969021 + k,
     * e.g. position 4 holds 2130969025; no constants.
     */
    public static final int[] ATTRS_48 = {
            2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027,
    };

    /**
     * Ten ids, five below 2130969019 and five from 2130969019 up, with no constants.
     */
    public static final int[] ATTRS_49 = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969019, 2130969028, 2130969029, 2130969030,
            2130969638,
    };

    /**
     * Three ids, each named below.
     */
    public static final int[] ATTRS_50 = {
            16843017, 16843264, 2130969032,
    };
    public static final int ATTRS_50_INDEX_0 = 0;
    public static final int ATTRS_50_INDEX_1 = 1;
    public static final int ATTRS_50_INDEX_2 = 2;

    /**
     * Twelve ids, none above 16844051, with no constants.
     */
    public static final int[] ATTRS_51 = {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051,
    };

    /**
     * Two ids; its first, 16843173, is also position 0 of ATTRS_33.
     */
    public static final int[] ATTRS_52 = {
            16843173, 16844052,
    };

    /**
     * Fourteen ids, with no constants.
     */
    public static final int[] ATTRS_53 = {
            2130968625, 2130968674, 2130968697, 2130968859, 2130968879, 2130969073, 2130969074, 2130969075,
            2130969076, 2130969342, 2130969410, 2130969411, 2130969413, 2130969677,
    };

    /**
     * Four ids that also appear, in the same order, at positions 12 to 15 of ATTRS_23.
     */
    public static final int[] ATTRS_54 = {
            2130969344, 2130969346, 2130969347, 2130969350,
    };

    /**
     * Nineteen ids, with no constants.
     */
    public static final int[] ATTRS_55 = {
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968881, 2130969033, 2130969314, 2130969316, 2130969629, 2130969631,
            2130969633,
    };

    /**
     * Twenty-one ids; its first sixteen entries match ATTRS_58 exactly, then positions 16 to 20
     * hold 2130969679 through 2130969683, one step above ATTRS_58's 2130969678 through 2130969682.
     */
    public static final int[] ATTRS_56 = {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968881, 2130969033, 2130969314, 2130969316, 2130969631, 2130969633, 2130969679,
            2130969680, 2130969681, 2130969682, 2130969683,
    };

    /**
     * Twelve ids, with no constants.
     */
    public static final int[] ATTRS_57 = {
            2130968881, 2130968920, 2130969033, 2130969113, 2130969316, 2130969359, 2130969361, 2130969362,
            2130969363, 2130969364, 2130969450, 2130969631,
    };

    /**
     * Twenty-one ids; see ATTRS_56 for how the two tables agree in positions 0 to 15 and differ
     * from position 16.
     */
    public static final int[] ATTRS_58 = {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968881, 2130969033, 2130969314, 2130969316, 2130969631, 2130969633, 2130969678,
            2130969679, 2130969680, 2130969681, 2130969682,
    };

    /**
     * Thirteen ids, with no constants.
     */
    public static final int[] ATTRS_59 = {
            2130969033, 2130969316, 2130969317, 2130969318, 2130969334, 2130969336, 2130969337, 2130969635,
            2130969636, 2130969637, 2130969672, 2130969673, 2130969674,
    };

    /**
     * Large table with no constants; it leaves out 2130969172, which ATTRS_35 contains, so its
     * positions do not line up with those of ATTRS_35.
     */
    public static final int[] ATTRS_60 = {
            16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968660, 2130968661, 2130968662, 2130968737, 2130968840, 2130968841, 2130969038, 2130969138,
            2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146,
            2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154,
            2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162,
            2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170,
            2130969171, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179,
            2130969180, 2130969181, 2130969182, 2130969183, 2130969185, 2130969186, 2130969190, 2130969191,
            2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969199, 2130969209, 2130969269,
            2130969274, 2130969280, 2130969284,
    };

    /**
     * Nine ids, with no constants.
     */
    public static final int[] ATTRS_61 = {
            16842927, 16842948, 16843046, 16843047, 16843048, 2130968910, 2130968915, 2130969275, 2130969441,
    };

    /**
     * Four ids, beginning with 16842931 as ATTRS_2 and ATTRS_40 do.
     */
    public static final int[] ATTRS_62 = {
            16842931, 16842996, 16842997, 16843137,
    };

    /**
     * Two ids, with no constants.
     */
    public static final int[] ATTRS_63 = {
            2130969077, 2130969081,
    };

    /**
     * Two ids, with no constants.
     */
    public static final int[] ATTRS_64 = {
            16843436, 16843437,
    };

    /**
     * Four consecutive ids, 2130968647 through 2130968650, so position k holds 2130968647 + k.
     */
    public static final int[] ATTRS_65 = {
            2130968647, 2130968648, 2130968649, 2130968650,
    };

    /**
     * Five consecutive ids, 2130969237 through 2130969241, so position k holds 2130969237 + k.
     */
    public static final int[] ATTRS_66 = {
            2130969237, 2130969238, 2130969239, 2130969240, 2130969241,
    };

    /**
     * One id, 16843296, named by index 0; the same id is position 2 of ATTRS_103.
     */
    public static final int[] ATTRS_67 = {
            16843296,
    };
    public static final int ATTRS_67_INDEX_0 = 0;

    /**
     * Twenty-one ids, with constants for every position except 17 and 18.
     */
    public static final int[] ATTRS_68 = {
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968654, 2130968655, 2130968867,
            2130968947, 2130969059, 2130969061, 2130969062, 2130969063, 2130969065, 2130969066, 2130969408,
            2130969428, 2130969431, 2130969484, 2130969485,
    };
    public static final int ATTRS_68_INDEX_0 = 0;
    public static final int ATTRS_68_INDEX_1 = 1;
    public static final int ATTRS_68_INDEX_2 = 2;
    public static final int ATTRS_68_INDEX_3 = 3;
    public static final int ATTRS_68_INDEX_4 = 4;
    public static final int ATTRS_68_INDEX_5 = 5;
    public static final int ATTRS_68_INDEX_6 = 6;
    public static final int ATTRS_68_INDEX_7 = 7;
    public static final int ATTRS_68_INDEX_8 = 8;
    public static final int ATTRS_68_INDEX_9 = 9;
    public static final int ATTRS_68_INDEX_10 = 10;
    public static final int ATTRS_68_INDEX_11 = 11;
    public static final int ATTRS_68_INDEX_12 = 12;
    public static final int ATTRS_68_INDEX_13 = 13;
    public static final int ATTRS_68_INDEX_14 = 14;
    public static final int ATTRS_68_INDEX_15 = 15;
    public static final int ATTRS_68_INDEX_16 = 16;
    /**
     * Constants jump from 16 to 19: positions 17 and 18, holding 2130969428 and 2130969431, have
     * none, and ATTRS_68_INDEX_19 still equals 19, selecting 2130969484.
     */
    public static final int ATTRS_68_INDEX_19 = 19;
    public static final int ATTRS_68_INDEX_20 = 20;

    /**
     * Three ids, all named; the last two also appear in ATTRS_27 at positions 4 and 6.
     */
    public static final int[] ATTRS_69 = {
            2130968742, 2130969425, 2130969449,
    };
    public static final int ATTRS_69_INDEX_0 = 0;
    public static final int ATTRS_69_INDEX_1 = 1;
    public static final int ATTRS_69_INDEX_2 = 2;

    /**
     * Ten ids, with constants for positions 1 to 4 and 6 to 9.
     */
    public static final int[] ATTRS_70 = {
            16843277, 2130968894, 2130968895, 2130968896, 2130968897, 2130969330, 2130969394, 2130969694,
            2130969695, 2130969696,
    };
    /**
     * No constant names position 0 (16843277) or position 5 (2130969330); the first declared index
     * is 1, which selects 2130968894.
     */
    public static final int ATTRS_70_INDEX_1 = 1;
    public static final int ATTRS_70_INDEX_2 = 2;
    public static final int ATTRS_70_INDEX_3 = 3;
    public static final int ATTRS_70_INDEX_4 = 4;
    /**
     * After INDEX_4 comes INDEX_6, skipping position 5.
     */
    public static final int ATTRS_70_INDEX_6 = 6;
    public static final int ATTRS_70_INDEX_7 = 7;
    public static final int ATTRS_70_INDEX_8 = 8;
    public static final int ATTRS_70_INDEX_9 = 9;

    /**
     * Ten ids, all named; its first four, 16843191 through 16843194, are positions 1 to 4 of
     * ATTRS_68.
     */
    public static final int[] ATTRS_71 = {
            16843191, 16843192, 16843193, 16843194, 2130969089, 2130969098, 2130969099, 2130969106,
            2130969107, 2130969111,
    };
    public static final int ATTRS_71_INDEX_0 = 0;
    public static final int ATTRS_71_INDEX_1 = 1;
    public static final int ATTRS_71_INDEX_2 = 2;
    public static final int ATTRS_71_INDEX_3 = 3;
    public static final int ATTRS_71_INDEX_4 = 4;
    public static final int ATTRS_71_INDEX_5 = 5;
    public static final int ATTRS_71_INDEX_6 = 6;
    public static final int ATTRS_71_INDEX_7 = 7;
    public static final int ATTRS_71_INDEX_8 = 8;
    public static final int ATTRS_71_INDEX_9 = 9;

    /**
     * Twelve ids, with constants for positions 0 to 6, 10 and 11.
     */
    public static final int[] ATTRS_72 = {
            16843237, 2130968722, 2130968744, 2130968746, 2130968747, 2130968748, 2130969408, 2130969428,
            2130969431, 2130969478, 2130969484, 2130969485,
    };
    public static final int ATTRS_72_INDEX_0 = 0;
    public static final int ATTRS_72_INDEX_1 = 1;
    public static final int ATTRS_72_INDEX_2 = 2;
    public static final int ATTRS_72_INDEX_3 = 3;
    public static final int ATTRS_72_INDEX_4 = 4;
    public static final int ATTRS_72_INDEX_5 = 5;
    public static final int ATTRS_72_INDEX_6 = 6;
    /**
     * Positions 7, 8 and 9 (2130969428, 2130969431, 2130969478) have no constants; INDEX_10 and
     * INDEX_11 select the last two entries, 2130969484 and 2130969485.
     */
    public static final int ATTRS_72_INDEX_10 = 10;
    public static final int ATTRS_72_INDEX_11 = 11;

    /**
     * Two ids, both named; ATTRS_74 holds the same two ids in the same order as a separate array.
     */
    public static final int[] ATTRS_73 = {
            2130968710, 2130969666,
    };
    public static final int ATTRS_73_INDEX_0 = 0;
    public static final int ATTRS_73_INDEX_1 = 1;

    /**
     * Same contents and constants as ATTRS_73, so both pairs of constants select the same ids, but
     * each applies to its own array.
     */
    public static final int[] ATTRS_74 = {
            2130968710, 2130969666,
    };
    public static final int ATTRS_74_INDEX_0 = 0;
    public static final int ATTRS_74_INDEX_1 = 1;

    /**
     * The pair 2130969428 and 2130969431 makes up this table and also occurs in ATTRS_23,
     * ATTRS_26, ATTRS_45, ATTRS_68, ATTRS_72, ATTRS_91, ATTRS_105 and ATTRS_120, each time at a
     * different position.
     */
    public static final int[] ATTRS_75 = {
            2130969428, 2130969431,
    };
    public static final int ATTRS_75_INDEX_0 = 0;
    public static final int ATTRS_75_INDEX_1 = 1;

    /**
     * Three ids, all named; its last two match the last two of ATTRS_77, and the tables differ
     * only at position 0.
     */
    public static final int[] ATTRS_76 = {
            16843958, 16844159, 2130969213,
    };
    public static final int ATTRS_76_INDEX_0 = 0;
    public static final int ATTRS_76_INDEX_1 = 1;
    public static final int ATTRS_76_INDEX_2 = 2;

    /**
     * Three ids, all named; position 0 holds 16842804 here but 16843958 in ATTRS_76.
     */
    public static final int[] ATTRS_77 = {
            16842804, 16844159, 2130969213,
    };
    public static final int ATTRS_77_INDEX_0 = 0;
    public static final int ATTRS_77_INDEX_1 = 1;
    public static final int ATTRS_77_INDEX_2 = 2;

    /**
     * Two ids, with no constants.
     */
    public static final int[] ATTRS_78 = {
            2130968796, 2130969114,
    };

    /**
     * Three ids, each named below.
     */
    public static final int[] ATTRS_79 = {
            2130969324, 2130969489, 2130969598,
    };
    public static final int ATTRS_79_INDEX_0 = 0;
    public static final int ATTRS_79_INDEX_1 = 1;
    public static final int ATTRS_79_INDEX_2 = 2;

    /**
     * Six ids; five of them also occur in ATTRS_81, but 16843232 does not.
     */
    public static final int[] ATTRS_80 = {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232,
    };

    /**
     * Twenty-three ids, with no constants.
     */
    public static final int[] ATTRS_81 = {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968624, 2130968844,
            2130969065, 2130969066, 2130969333, 2130969436, 2130969616,
    };

    /**
     * Nine ids, with no constants.
     */
    public static final int[] ATTRS_82 = {
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969383, 2130969486,
    };

    /**
     * Six consecutive ids, 2130969285 through 2130969290, so position k holds 2130969285 + k.
     */
    public static final int[] ATTRS_83 = {
            2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290,
    };

    /**
     * Ten ids, with no constants.
     */
    public static final int[] ATTRS_84 = {
            2130968627, 2130968628, 2130968920, 2130969313, 2130969315, 2130969359, 2130969387, 2130969388,
            2130969389, 2130969631,
    };

    /**
     * Two ids, with no constants.
     */
    public static final int[] ATTRS_85 = {
            2130969335, 2130969338,
    };

    /**
     * Six ids, with no constants.
     */
    public static final int[] ATTRS_86 = {
            2130968631, 2130968880, 2130969129, 2130969291, 2130969314, 2130969443,
    };

    /**
     * Two ids, with no constants.
     */
    public static final int[] ATTRS_87 = {
            2130968898, 2130969130,
    };

    /**
     * Three ids, with no constants.
     */
    public static final int[] ATTRS_88 = {
            2130969530, 2130969531, 2130969532,
    };

    /**
     * Eleven ids, with no constants.
     */
    public static final int[] ATTRS_89 = {
            2130968654, 2130968947, 2130969088, 2130969093, 2130969094, 2130969097, 2130969109, 2130969110,
            2130969111, 2130969119, 2130969276,
    };

    /**
     * Two ids, with no constants.
     */
    public static final int[] ATTRS_90 = {
            2130969041, 2130969277,
    };

    /**
     * Twenty-three ids, with constants for positions 0 to 20.
     */
    public static final int[] ATTRS_91 = {
            16842964, 16842973, 16843039, 2130968947, 2130969041, 2130969088, 2130969090, 2130969092,
            2130969093, 2130969094, 2130969095, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102,
            2130969103, 2130969104, 2130969108, 2130969111, 2130969276, 2130969428, 2130969431,
    };
    public static final int ATTRS_91_INDEX_0 = 0;
    public static final int ATTRS_91_INDEX_1 = 1;
    public static final int ATTRS_91_INDEX_2 = 2;
    public static final int ATTRS_91_INDEX_3 = 3;
    public static final int ATTRS_91_INDEX_4 = 4;
    public static final int ATTRS_91_INDEX_5 = 5;
    public static final int ATTRS_91_INDEX_6 = 6;
    public static final int ATTRS_91_INDEX_7 = 7;
    public static final int ATTRS_91_INDEX_8 = 8;
    public static final int ATTRS_91_INDEX_9 = 9;
    public static final int ATTRS_91_INDEX_10 = 10;
    public static final int ATTRS_91_INDEX_11 = 11;
    public static final int ATTRS_91_INDEX_12 = 12;
    public static final int ATTRS_91_INDEX_13 = 13;
    public static final int ATTRS_91_INDEX_14 = 14;
    public static final int ATTRS_91_INDEX_15 = 15;
    public static final int ATTRS_91_INDEX_16 = 16;
    public static final int ATTRS_91_INDEX_17 = 17;
    public static final int ATTRS_91_INDEX_18 = 18;
    public static final int ATTRS_91_INDEX_19 = 19;
    /**
     * INDEX_20 is the last constant and selects 2130969276; the two entries after it, 2130969428
     * and 2130969431 at positions 21 and 22, have no constant.
     */
    public static final int ATTRS_91_INDEX_20 = 20;

    /**
     * Two ids, with no constants.
     */
    public static final int[] ATTRS_92 = {
            2130968793, 2130969528,
    };

    /**
     * Nineteen ids, with no constants.
     */
    public static final int[] ATTRS_93 = {
            2130968637, 2130968917, 2130968918, 2130968919, 2130969212, 2130969265, 2130969273, 2130969319,
            2130969328, 2130969340, 2130969409, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464,
            2130969617, 2130969618, 2130969619,
    };

    /**
     * Three ids, with no constants.
     */
    public static final int[] ATTRS_94 = {
            16843126, 16843465, 2130969341,
    };

    /**
     * One id, 2130969475, with no constant.
     */
    public static final int[] ATTRS_95 = {
            2130969475,
    };

    /**
     * Five ids, with no constants.
     */
    public static final int[] ATTRS_96 = {
            16842972, 16843551, 2130969172, 2130969314, 2130969675,
    };

    /**
     * One id, 2130969260, also found at position 1 of ATTRS_30.
     */
    public static final int[] ATTRS_97 = {
            2130969260,
    };
    public static final int ATTRS_97_INDEX_0 = 0;

    /**
     * Two ids, with no constants.
     */
    public static final int[] ATTRS_98 = {
            2130969282, 2130969668,
    };

    /**
     * Two ids, with no constants.
     */
    public static final int[] ATTRS_99 = {
            2130969343, 2130969349,
    };

    /**
     * Twelve ids, with no constants.
     */
    public static final int[] ATTRS_100 = {
            16842948, 16842987, 16842993, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994,
            2130969131, 2130969407, 2130969455, 2130969467,
    };

    /**
     * One id, 2130969085, named by index 0.
     */
    public static final int[] ATTRS_101 = {
            2130969085,
    };
    public static final int ATTRS_101_INDEX_0 = 0;

    /**
     * One id, 2130968670, named by index 0.
     */
    public static final int[] ATTRS_102 = {
            2130968670,
    };
    public static final int ATTRS_102_INDEX_0 = 0;

    /**
     * Seventeen ids, with no constants; 16843296 at position 2 is the whole of ATTRS_67.
     */
    public static final int[] ATTRS_103 = {
            16842970, 16843039, 16843296, 16843364, 2130968798, 2130968835, 2130968900, 2130969036,
            2130969067, 2130969128, 2130969390, 2130969391, 2130969419, 2130969420, 2130969487, 2130969496,
            2130969676,
    };

    /**
     * Ten ids, all named; 2130968867 is not here, so position 5 holds 2130968868, while 2130968867
     * is position 8 of ATTRS_68.
     */
    public static final int[] ATTRS_104 = {
            2130968862, 2130968863, 2130968864, 2130968865, 2130968866, 2130968868, 2130968869, 2130968870,
            2130968871, 2130968872,
    };
    public static final int ATTRS_104_INDEX_0 = 0;
    public static final int ATTRS_104_INDEX_1 = 1;
    public static final int ATTRS_104_INDEX_2 = 2;
    public static final int ATTRS_104_INDEX_3 = 3;
    public static final int ATTRS_104_INDEX_4 = 4;
    public static final int ATTRS_104_INDEX_5 = 5;
    public static final int ATTRS_104_INDEX_6 = 6;
    public static final int ATTRS_104_INDEX_7 = 7;
    public static final int ATTRS_104_INDEX_8 = 8;
    public static final int ATTRS_104_INDEX_9 = 9;

    /**
     * Eleven ids, with constants for every position except 7 and 8.
     */
    public static final int[] ATTRS_105 = {
            2130968851, 2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130968857, 2130969428,
            2130969431, 2130969484, 2130969485,
    };
    public static final int ATTRS_105_INDEX_0 = 0;
    public static final int ATTRS_105_INDEX_1 = 1;
    public static final int ATTRS_105_INDEX_2 = 2;
    public static final int ATTRS_105_INDEX_3 = 3;
    public static final int ATTRS_105_INDEX_4 = 4;
    public static final int ATTRS_105_INDEX_5 = 5;
    public static final int ATTRS_105_INDEX_6 = 6;
    /**
     * Positions 7 and 8 (2130969428 and 2130969431) have no constants; INDEX_9 selects 2130969484.
     */
    public static final int ATTRS_105_INDEX_9 = 9;
    public static final int ATTRS_105_INDEX_10 = 10;

    /**
     * Twenty-two ids, with no constants.
     */
    public static final int[] ATTRS_106 = {
            16842766, 16842788, 16843078, 16843486, 16843487, 2130969039, 2130969040, 2130969117, 2130969118,
            2130969580, 2130969581, 2130969582, 2130969583, 2130969584, 2130969588, 2130969589, 2130969590,
            2130969594, 2130969621, 2130969622, 2130969623, 2130969625,
    };

    /**
     * Three consecutive ids, 2130969452 through 2130969454.
     */
    public static final int[] ATTRS_107 = {
            2130969452, 2130969453, 2130969454,
    };

    /**
     * Eight ids, each named below.
     */
    public static final int[] ATTRS_108 = {
            16843039, 2130968613, 2130968629, 2130968651, 2130968654, 2130968655, 2130968947, 2130969266,
    };
    public static final int ATTRS_108_INDEX_0 = 0;
    public static final int ATTRS_108_INDEX_1 = 1;
    public static final int ATTRS_108_INDEX_2 = 2;
    public static final int ATTRS_108_INDEX_3 = 3;
    public static final int ATTRS_108_INDEX_4 = 4;
    public static final int ATTRS_108_INDEX_5 = 5;
    public static final int ATTRS_108_INDEX_6 = 6;
    public static final int ATTRS_108_INDEX_7 = 7;

    /**
     * Five ids, with no constants.
     */
    public static final int[] ATTRS_109 = {
            16842930, 16843126, 16843131, 16843362, 2130969378,
    };

    /**
     * Two ids; 2130968842 at position 1 is also position 0 of ATTRS_126.
     */
    public static final int[] ATTRS_110 = {
            16842960, 2130968842,
    };

    /**
     * Same six ids, in the same order, as ATTRS_8, held in a separate array.
     */
    public static final int[] ATTRS_111 = {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533,
    };

    /**
     * One id, 16843161, which is also in ATTRS_9 and ATTRS_10.
     */
    public static final int[] ATTRS_112 = {
            16843161,
    };

    /**
     * One id, 2130968901, with no constant.
     */
    public static final int[] ATTRS_113 = {
            2130968901,
    };

    /**
     * Fourteen ids, with no constants.
     */
    public static final int[] ATTRS_114 = {
            16843044, 16843045, 16843074, 2130969444, 2130969459, 2130969497, 2130969498, 2130969500,
            2130969585, 2130969586, 2130969587, 2130969620, 2130969627, 2130969628,
    };

    /**
     * One id, 2130969666, which is position 1 of ATTRS_73 and ATTRS_74 but position 0 here.
     */
    public static final int[] ATTRS_115 = {
            2130969666,
    };
    public static final int ATTRS_115_INDEX_0 = 0;

    /**
     * Three ids, with no constants.
     */
    public static final int[] ATTRS_116 = {
            16842754, 16842994, 16843087,
    };

    /**
     * Twenty-six ids, all named; 2130969501 through 2130969523 are consecutive and 2130969524 is
     * absent, so position k holds 2130969501 + k up to k = 22 and 2130969502 + k from 23 on, e.g.
     * position 25 holds 2130969527.
     */
    public static final int[] ATTRS_117 = {
            2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130969508,
            2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516,
            2130969517, 2130969518, 2130969519, 2130969520, 2130969521, 2130969522, 2130969523, 2130969525,
            2130969526, 2130969527,
    };
    public static final int ATTRS_117_INDEX_0 = 0;
    public static final int ATTRS_117_INDEX_1 = 1;
    public static final int ATTRS_117_INDEX_2 = 2;
    public static final int ATTRS_117_INDEX_3 = 3;
    public static final int ATTRS_117_INDEX_4 = 4;
    public static final int ATTRS_117_INDEX_5 = 5;
    public static final int ATTRS_117_INDEX_6 = 6;
    public static final int ATTRS_117_INDEX_7 = 7;
    public static final int ATTRS_117_INDEX_8 = 8;
    public static final int ATTRS_117_INDEX_9 = 9;
    public static final int ATTRS_117_INDEX_10 = 10;
    public static final int ATTRS_117_INDEX_11 = 11;
    public static final int ATTRS_117_INDEX_12 = 12;
    public static final int ATTRS_117_INDEX_13 = 13;
    public static final int ATTRS_117_INDEX_14 = 14;
    public static final int ATTRS_117_INDEX_15 = 15;
    public static final int ATTRS_117_INDEX_16 = 16;
    public static final int ATTRS_117_INDEX_17 = 17;
    public static final int ATTRS_117_INDEX_18 = 18;
    public static final int ATTRS_117_INDEX_19 = 19;
    public static final int ATTRS_117_INDEX_20 = 20;
    public static final int ATTRS_117_INDEX_21 = 21;
    public static final int ATTRS_117_INDEX_22 = 22;
    public static final int ATTRS_117_INDEX_23 = 23;
    public static final int ATTRS_117_INDEX_24 = 24;
    public static final int ATTRS_117_INDEX_25 = 25;

    /**
     * Sixteen ids, with constants for positions 0 to 10, 12 and 14.
     */
    public static final int[] ATTRS_118 = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969020, 2130969029, 2130969533, 2130969567,
    };
    public static final int ATTRS_118_INDEX_0 = 0;
    public static final int ATTRS_118_INDEX_1 = 1;
    public static final int ATTRS_118_INDEX_2 = 2;
    public static final int ATTRS_118_INDEX_3 = 3;
    public static final int ATTRS_118_INDEX_4 = 4;
    public static final int ATTRS_118_INDEX_5 = 5;
    public static final int ATTRS_118_INDEX_6 = 6;
    public static final int ATTRS_118_INDEX_7 = 7;
    public static final int ATTRS_118_INDEX_8 = 8;
    public static final int ATTRS_118_INDEX_9 = 9;
    public static final int ATTRS_118_INDEX_10 = 10;
    /**
     * Position 11 (16844165) has no constant, so INDEX_10 is followed by INDEX_12, which selects
     * 2130969020.
     */
    public static final int ATTRS_118_INDEX_12 = 12;
    /**
     * Position 13 (2130969029) and the last position 15 (2130969567) have no constants; INDEX_14
     * selects 2130969533.
     */
    public static final int ATTRS_118_INDEX_14 = 14;

    public static final int[] ATTRS_119 = {
            2130969565,
    };
    public static final int ATTRS_119_INDEX_0 = 0;

    /**
     * Sixty-five ids, with constants for every position from 0 to 64 except 55 and 56.
     */
    public static final int[] ATTRS_120 = {
            16842766, 16842906, 16843039, 16843071, 16843088, 2130968686, 2130968687, 2130968688, 2130968689,
            2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968873,
            2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130968952, 2130968953, 2130968954,
            2130968955, 2130968956, 2130968957, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966,
            2130968967, 2130968968, 2130968972, 2130969043, 2130969044, 2130969045, 2130969046, 2130969051,
            2130969052, 2130969053, 2130969054, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358,
            2130969367, 2130969368, 2130969369, 2130969380, 2130969381, 2130969382, 2130969428, 2130969431,
            2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969493, 2130969494, 2130969495,
    };
    public static final int ATTRS_120_INDEX_0 = 0;
    public static final int ATTRS_120_INDEX_1 = 1;
    public static final int ATTRS_120_INDEX_2 = 2;
    public static final int ATTRS_120_INDEX_3 = 3;
    public static final int ATTRS_120_INDEX_4 = 4;
    public static final int ATTRS_120_INDEX_5 = 5;
    public static final int ATTRS_120_INDEX_6 = 6;
    public static final int ATTRS_120_INDEX_7 = 7;
    public static final int ATTRS_120_INDEX_8 = 8;
    public static final int ATTRS_120_INDEX_9 = 9;
    public static final int ATTRS_120_INDEX_10 = 10;
    public static final int ATTRS_120_INDEX_11 = 11;
    public static final int ATTRS_120_INDEX_12 = 12;
    public static final int ATTRS_120_INDEX_13 = 13;
    public static final int ATTRS_120_INDEX_14 = 14;
    public static final int ATTRS_120_INDEX_15 = 15;
    public static final int ATTRS_120_INDEX_16 = 16;
    public static final int ATTRS_120_INDEX_17 = 17;
    public static final int ATTRS_120_INDEX_18 = 18;
    public static final int ATTRS_120_INDEX_19 = 19;
    public static final int ATTRS_120_INDEX_20 = 20;
    public static final int ATTRS_120_INDEX_21 = 21;
    public static final int ATTRS_120_INDEX_22 = 22;
    public static final int ATTRS_120_INDEX_23 = 23;
    public static final int ATTRS_120_INDEX_24 = 24;
    public static final int ATTRS_120_INDEX_25 = 25;
    public static final int ATTRS_120_INDEX_26 = 26;
    public static final int ATTRS_120_INDEX_27 = 27;
    public static final int ATTRS_120_INDEX_28 = 28;
    public static final int ATTRS_120_INDEX_29 = 29;
    public static final int ATTRS_120_INDEX_30 = 30;
    public static final int ATTRS_120_INDEX_31 = 31;
    public static final int ATTRS_120_INDEX_32 = 32;
    public static final int ATTRS_120_INDEX_33 = 33;
    public static final int ATTRS_120_INDEX_34 = 34;
    public static final int ATTRS_120_INDEX_35 = 35;
    public static final int ATTRS_120_INDEX_36 = 36;
    public static final int ATTRS_120_INDEX_37 = 37;
    public static final int ATTRS_120_INDEX_38 = 38;
    public static final int ATTRS_120_INDEX_39 = 39;
    public static final int ATTRS_120_INDEX_40 = 40;
    public static final int ATTRS_120_INDEX_41 = 41;
    public static final int ATTRS_120_INDEX_42 = 42;
    public static final int ATTRS_120_INDEX_43 = 43;
    public static final int ATTRS_120_INDEX_44 = 44;
    public static final int ATTRS_120_INDEX_45 = 45;
    public static final int ATTRS_120_INDEX_46 = 46;
    public static final int ATTRS_120_INDEX_47 = 47;
    public static final int ATTRS_120_INDEX_48 = 48;
    public static final int ATTRS_120_INDEX_49 = 49;
    public static final int ATTRS_120_INDEX_50 = 50;
    public static final int ATTRS_120_INDEX_51 = 51;
    public static final int ATTRS_120_INDEX_52 = 52;
    public static final int ATTRS_120_INDEX_53 = 53;
    public static final int ATTRS_120_INDEX_54 = 54;
    /**
     * Positions 55 and 56, holding 2130969428 and 2130969431, have no constants;
     * ATTRS_120_INDEX_57 selects 2130969470.
     */
    public static final int ATTRS_120_INDEX_57 = 57;
    public static final int ATTRS_120_INDEX_58 = 58;
    public static final int ATTRS_120_INDEX_59 = 59;
    public static final int ATTRS_120_INDEX_60 = 60;
    public static final int ATTRS_120_INDEX_61 = 61;
    public static final int ATTRS_120_INDEX_62 = 62;
    public static final int ATTRS_120_INDEX_63 = 63;
    /**
     * 64 is ATTRS_120.length - 1 for this 65-entry table.
     */
    public static final int ATTRS_120_INDEX_64 = 64;

    /**
     * Three ids, all named; position 0 holds 16842804, like several other tables.
     */
    public static final int[] ATTRS_121 = {
            16842804, 2130968958, 2130968959,
    };
    public static final int ATTRS_121_INDEX_0 = 0;
    public static final int ATTRS_121_INDEX_1 = 1;
    public static final int ATTRS_121_INDEX_2 = 2;

    /**
     * Thirty ids, with no constants.
     */
    public static final int[] ATTRS_122 = {
            16842927, 16843072, 2130968704, 2130968806, 2130968807, 2130968845, 2130968846, 2130968847,
            2130968848, 2130968849, 2130968850, 2130969232, 2130969233, 2130969267, 2130969276, 2130969322,
            2130969323, 2130969378, 2130969488, 2130969490, 2130969491, 2130969597, 2130969601, 2130969602,
            2130969603, 2130969604, 2130969605, 2130969606, 2130969607, 2130969608,
    };

    /**
     * Seven ids, with no constants; 16843071 at position 3 is the whole of ATTRS_3.
     */
    public static final int[] ATTRS_123 = {
            16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968654,
    };

    /**
     * Twelve ids, with no constants.
     */
    public static final int[] ATTRS_124 = {
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130969629,
    };

    /**
     * Eleven ids, with no constants.
     */
    public static final int[] ATTRS_125 = {
            16842960, 2130968644, 2130968838, 2130968839, 2130968943, 2130969130, 2130969311, 2130969359,
            2130969468, 2130969630, 2130969632,
    };

    /**
     * Five ids: 2130968842, then the consecutive 2130969403 through 2130969406.
     */
    public static final int[] ATTRS_126 = {
            2130968842, 2130969403, 2130969404, 2130969405, 2130969406,
    };

    /**
     * Five ids, with no constants.
     */
    public static final int[] ATTRS_127 = {
            16842752, 16842970, 2130969345, 2130969348, 2130969577,
    };

    /**
     * Three ids, with no constants.
     */
    public static final int[] ATTRS_128 = {
            16842964, 2130968654, 2130968655,
    };

    /**
     * One id, 16842948, with no constant.
     */
    public static final int[] ATTRS_129 = {
            16842948,
    };

    /**
     * Three ids, with no constants; the last table declared in the class.
     */
    public static final int[] ATTRS_130 = {
            16842960, 16842994, 16842995,
    };
}
