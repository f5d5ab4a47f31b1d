/*
 * Holds integer resource identifiers grouped by kind into nested holder classes, plus attribute-ID
 * arrays and small index constants, for code that looks resources up by ID. Within each nested
 * class every value shares the same upper 16 bits (all of Attr starts with 0x7f04, all of Dimen
 * with 0x7f07), so a value's holder can be checked from its prefix. Nothing is instantiated; every
 * member is reached statically, for example AppResources.Dimen.dimen01. Styleable ties the groups
 * together: its arrays list attribute IDs, many equal to Attr constants, and its plain int
 * constants are positions counted from zero.
 */
package app.build;

/**
 * Every static final int here has a constant initializer, so Java copies its value into each class
 * that uses it at compile time; after changing a value, recompile every user or it keeps the old
 * number.
 */
public final class AppResources {

    /**
     * The private constructor, like the one in each nested class, blocks instances because only
     * the static members are meant to be used.
     */
    private AppResources() {}

    /**
     * Several of these IDs reappear in Styleable arrays: attr01 in styleableArray01, attr13 and
     * attr20 in styleableArray02, attr14 to attr19 in styleableArray03, attr04 to attr09 in
     * styleableArray04, and attr03, attr10 to attr12 and attr21 in styleableArray05; attr02
     * appears in none.
     */
    public static final class Attr {

        public static final int attr01 = 0x7f04002e;

        public static final int attr02 = 0x7f04015c;

        public static final int attr03 = 0x7f04020f;

        public static final int attr04 = 0x7f040211;

        public static final int attr05 = 0x7f040212;

        public static final int attr06 = 0x7f040213;

        public static final int attr07 = 0x7f040214;

        public static final int attr08 = 0x7f040215;

        public static final int attr09 = 0x7f040216;

        /**
         * Value 0x7f040217 between attr09 and attr10 has no constant here, yet it is the last
         * entry of styleableArray04.
         */
        public static final int attr10 = 0x7f040218;

        public static final int attr11 = 0x7f040219;

        public static final int attr12 = 0x7f04021a;

        public static final int attr13 = 0x7f040279;

        public static final int attr14 = 0x7f040289;

        public static final int attr15 = 0x7f04028a;

        public static final int attr16 = 0x7f04028b;

        public static final int attr17 = 0x7f0402bc;

        public static final int attr18 = 0x7f0402c6;

        public static final int attr19 = 0x7f0402c7;

        public static final int attr20 = 0x7f04043b;

        public static final int attr21 = 0x7f040502;


        private Attr() {}
    }

    /**
     * Two adjacent pairs, 0x31e and 0x31f, then 0x331 and 0x333, so the constant numbers say
     * nothing about spacing between values.
     */
    public static final class Color2 {

        public static final int color01 = 0x7f06031e;

        public static final int color02 = 0x7f06031f;

        public static final int color03 = 0x7f060331;

        public static final int color04 = 0x7f060333;


        private Color2() {}
    }

    /**
     * Two unbroken runs: dimen01 to dimen07 cover 0x06b through 0x071 and dimen08 to dimen22 cover
     * 0x346 through 0x354.
     */
    public static final class Dimen {

        public static final int dimen01 = 0x7f07006b;

        public static final int dimen02 = 0x7f07006c;

        public static final int dimen03 = 0x7f07006d;

        public static final int dimen04 = 0x7f07006e;

        public static final int dimen05 = 0x7f07006f;

        public static final int dimen06 = 0x7f070070;

        public static final int dimen07 = 0x7f070071;

        public static final int dimen08 = 0x7f070346;

        public static final int dimen09 = 0x7f070347;

        public static final int dimen10 = 0x7f070348;

        public static final int dimen11 = 0x7f070349;

        public static final int dimen12 = 0x7f07034a;

        public static final int dimen13 = 0x7f07034b;

        public static final int dimen14 = 0x7f07034c;

        public static final int dimen15 = 0x7f07034d;

        public static final int dimen16 = 0x7f07034e;

        public static final int dimen17 = 0x7f07034f;

        public static final int dimen18 = 0x7f070350;

        public static final int dimen19 = 0x7f070351;

        public static final int dimen20 = 0x7f070352;

        public static final int dimen21 = 0x7f070353;

        public static final int dimen22 = 0x7f070354;


        private Dimen() {}
    }

    /**
     * drawable01 to drawable08 cover 0x268 through 0x26f, then 0x270 is skipped and drawable09
     * continues at 0x271.
     */
    public static final class Drawable2 {

        public static final int drawable01 = 0x7f080268;

        public static final int drawable02 = 0x7f080269;

        public static final int drawable03 = 0x7f08026a;

        public static final int drawable04 = 0x7f08026b;

        public static final int drawable05 = 0x7f08026c;

        public static final int drawable06 = 0x7f08026d;

        public static final int drawable07 = 0x7f08026e;

        public static final int drawable08 = 0x7f08026f;

        public static final int drawable09 = 0x7f080271;

        public static final int drawable10 = 0x7f080272;

        public static final int drawable11 = 0x7f080273;

        public static final int drawable12 = 0x7f080274;


        private Drawable2() {}
    }

    /**
     * Constant numbers do not follow value order: from id27 on, odd-numbered constants climb one
     * by one from 0x7f090056 while even ones jump among higher values, and that low run continues
     * through id72 to id74 and then id01 to id07, ending at 0x7f090076, so search by value rather
     * than by number.
     */
    public static final class Id {

        public static final int id01 = 0x7f090070;

        public static final int id02 = 0x7f090071;

        public static final int id03 = 0x7f090072;

        public static final int id04 = 0x7f090073;

        public static final int id05 = 0x7f090074;

        public static final int id06 = 0x7f090075;

        public static final int id07 = 0x7f090076;

        public static final int id08 = 0x7f090081;

        public static final int id09 = 0x7f090083;

        public static final int id10 = 0x7f090084;

        public static final int id11 = 0x7f09008a;

        public static final int id12 = 0x7f09008b;

        public static final int id13 = 0x7f09009f;

        public static final int id14 = 0x7f0900ac;

        public static final int id15 = 0x7f0900ad;

        public static final int id16 = 0x7f090122;

        public static final int id17 = 0x7f09015d;

        public static final int id18 = 0x7f090183;

        public static final int id19 = 0x7f0901a2;

        public static final int id20 = 0x7f0901bd;

        public static final int id21 = 0x7f0901be;

        public static final int id22 = 0x7f0901d5;

        public static final int id23 = 0x7f0901d9;

        public static final int id24 = 0x7f09020a;

        public static final int id25 = 0x7f09020e;

        public static final int id26 = 0x7f09020f;

        public static final int id27 = 0x7f090056;

        public static final int id28 = 0x7f0902a6;

        public static final int id29 = 0x7f090057;

        public static final int id30 = 0x7f0902a7;

        public static final int id31 = 0x7f090058;

        public static final int id32 = 0x7f0902aa;

        public static final int id33 = 0x7f090059;

        public static final int id34 = 0x7f0902ab;

        public static final int id35 = 0x7f09005a;

        public static final int id36 = 0x7f0902ac;

        public static final int id37 = 0x7f09005b;

        public static final int id38 = 0x7f0902fd;

        public static final int id39 = 0x7f09005c;

        public static final int id40 = 0x7f0902ff;

        public static final int id41 = 0x7f09005d;

        public static final int id42 = 0x7f090300;

        public static final int id43 = 0x7f09005e;

        public static final int id44 = 0x7f090352;

        public static final int id45 = 0x7f09005f;

        public static final int id46 = 0x7f090364;

        public static final int id47 = 0x7f090060;

        public static final int id48 = 0x7f090365;

        public static final int id49 = 0x7f090061;

        public static final int id50 = 0x7f090366;

        public static final int id51 = 0x7f090062;

        public static final int id52 = 0x7f090367;

        public static final int id53 = 0x7f090063;

        public static final int id54 = 0x7f09036b;

        public static final int id55 = 0x7f090064;

        public static final int id56 = 0x7f09036d;

        public static final int id57 = 0x7f090065;

        public static final int id58 = 0x7f09036e;

        public static final int id59 = 0x7f090066;

        public static final int id60 = 0x7f09036f;

        public static final int id61 = 0x7f090067;

        public static final int id62 = 0x7f090372;

        public static final int id63 = 0x7f090068;

        public static final int id64 = 0x7f090373;

        public static final int id65 = 0x7f090069;

        public static final int id66 = 0x7f09039d;

        public static final int id67 = 0x7f09006a;

        public static final int id68 = 0x7f09039f;

        public static final int id69 = 0x7f09006b;

        public static final int id70 = 0x7f0903a4;

        public static final int id71 = 0x7f09006c;

        public static final int id72 = 0x7f09006d;

        public static final int id73 = 0x7f09006e;

        public static final int id74 = 0x7f09006f;


        private Id() {}
    }

    /**
     * Inside AppResources and its nested classes the simple name Integer means this holder, not
     * java.lang.Integer, so code placed there that needs the standard class must write it fully
     * qualified.
     */
    public static final class Integer {

        public static final int integer01 = 0x7f0a0009;

        public static final int integer02 = 0x7f0a0045;


        private Integer() {}
    }

    /**
     * layout01 stands alone; layout02 to layout07 form one unbroken run from 0x0e7 to 0x0ec.
     */
    public static final class Layout2 {

        public static final int layout01 = 0x7f0c003b;

        public static final int layout02 = 0x7f0c00e7;

        public static final int layout03 = 0x7f0c00e8;

        public static final int layout04 = 0x7f0c00e9;

        public static final int layout05 = 0x7f0c00ea;

        public static final int layout06 = 0x7f0c00eb;

        public static final int layout07 = 0x7f0c00ec;


        private Layout2() {}
    }

    public static final class Mipmap {

        public static final int mipmap01 = 0x7f110000;


        private Mipmap() {}
    }

    public static final class Str {

        public static final int string01 = 0x7f120069;

        public static final int string02 = 0x7f120337;


        private Str() {}
    }

    /**
     * style01 to style05 run without gaps from 0x1cd to 0x1d1, style06 and style07 are adjacent,
     * and style08 stands alone.
     */
    public static final class Style {

        public static final int style01 = 0x7f1301cd;

        public static final int style02 = 0x7f1301ce;

        public static final int style03 = 0x7f1301cf;

        public static final int style04 = 0x7f1301d0;

        public static final int style05 = 0x7f1301d1;

        public static final int style06 = 0x7f13033c;

        public static final int style07 = 0x7f13033d;

        public static final int style08 = 0x7f13046b;


        private Style() {}
    }

    /**
     * Unlike the other holders, the int constants here are small positions restarting at zero in
     * seven runs, not resource IDs, so they are only meaningful against an array long enough to
     * hold them.
     */
    public static final class Styleable {

        /**
         * First run, positions 0 to 9; its length of ten equals styleableArray05's length.
         */
        public static final int styleable01 = 0;

        public static final int styleable02 = 1;

        public static final int styleable03 = 2;

        public static final int styleable04 = 3;

        public static final int styleable05 = 4;

        public static final int styleable06 = 5;

        public static final int styleable07 = 6;

        public static final int styleable08 = 7;

        public static final int styleable09 = 8;

        public static final int styleable10 = 9;

        /**
         * Second run, positions 0 to 11; its length of twelve equals styleableArray06's length.
         */
        public static final int styleable11 = 0;

        public static final int styleable12 = 1;

        public static final int styleable13 = 2;

        public static final int styleable14 = 3;

        public static final int styleable15 = 4;

        public static final int styleable16 = 5;

        public static final int styleable17 = 6;

        public static final int styleable18 = 7;

        public static final int styleable19 = 8;

        public static final int styleable20 = 9;

        public static final int styleable21 = 10;

        public static final int styleable22 = 11;

        /**
         * A two-entry run, positions 0 and 1; styleableArray02 and styleableArray07 are the arrays
         * of length two.
         */
        public static final int styleable23 = 0;

        public static final int styleable24 = 1;

        /**
         * Positions 0 to 4; five equals styleableArray01's length.
         */
        public static final int styleable25 = 0;

        public static final int styleable26 = 1;

        public static final int styleable27 = 2;

        public static final int styleable28 = 3;

        public static final int styleable29 = 4;

        /**
         * Another two-entry run, positions 0 and 1.
         */
        public static final int styleable30 = 0;

        public static final int styleable31 = 1;

        /**
         * Positions 0 to 6; seven is the length of both styleableArray03 and styleableArray04.
         */
        public static final int styleable32 = 0;

        public static final int styleable33 = 1;

        public static final int styleable34 = 2;

        public static final int styleable35 = 3;

        public static final int styleable36 = 4;

        public static final int styleable37 = 5;

        public static final int styleable38 = 6;

        /**
         * Last run, again positions 0 to 6.
         */
        public static final int styleable39 = 0;

        public static final int styleable40 = 1;

        public static final int styleable41 = 2;

        public static final int styleable42 = 3;

        public static final int styleable43 = 4;

        public static final int styleable44 = 5;

        public static final int styleable45 = 6;

        /**
         * Entries ascend, with IDs from outside the 0x7f range first; inserting a value shifts the
         * positions of everything after it, so index constants counted against the old order would
         * point at the wrong attribute, and 0x7f04027a here has no Attr constant.
         */
        public static final int[] styleableArray01 = { 0x010101a5, 0x0101031f, 0x01010647, 0x7f04002e, 0x7f04027a };

        public static final int[] styleableArray02 = { 0x7f040279, 0x7f04043b };

        public static final int[] styleableArray03 = { 0x010100b3, 0x7f040289, 0x7f04028a, 0x7f04028b, 0x7f0402bc, 0x7f0402c6, 0x7f0402c7 };

        public static final int[] styleableArray04 = { 0x7f040211, 0x7f040212, 0x7f040213, 0x7f040214, 0x7f040215, 0x7f040216, 0x7f040217 };

        /**
         * Ten ascending entries: five starting with 0x0101, then attr03, attr10, attr11, attr12
         * and attr21 in value order.
         */
        public static final int[] styleableArray05 = { 0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f04020f, 0x7f040218, 0x7f040219, 0x7f04021a, 0x7f040502 };

        /**
         * All twelve entries start with 0x0101, so none of them has a constant in Attr.
         */
        public static final int[] styleableArray06 = { 0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513 };

        public static final int[] styleableArray07 = { 0x010101a5, 0x01010514 };


        private Styleable() {}
    }
}
