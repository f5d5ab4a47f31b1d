/*
 * Holds the integer task codes that label each queued request, and TaskDispatcher implements this
 * interface so it can use the names unqualified when it builds task parameters. Each constant's
 * name spells out its value, and several pairs share a value, so code that reads a task's code
 * cannot tell the two names of such a pair apart.
 */
package com.milevo.toastcam.task.common;

/**
 * Fields of an interface are implicitly public, static and final, so each entry is a compile-time
 * constant and can serve as a switch case label.
 */
public interface TaskCodes {

    public int TASK_101 = 101;
    public int TASK_10 = 10;
    public int TASK_102 = 102;
    public int TASK_31 = 31;
    public int TASK_103 = 103;
    public int TASK_41 = 41;
    public int TASK_105 = 105;
    public int TASK_50 = 50;
    public int TASK_106 = 106;
    public int TASK_51 = 51;
    public int TASK_107 = 107;
    public int TASK_52 = 52;
    public int TASK_108 = 108;
    public int TASK_53 = 53;
    public int TASK_1212 = 1212;
    public int TASK_55 = 55;
    public int TASK_122 = 122;
    public int TASK_56 = 56;
    /**
     * This is the only negative code: every other entry lies between 0 and 1315.
     */
    public int TASK_MINUS_1 = -1;
    /**
     * Holds the same value as TASK_122, so the two names are interchangeable, and a switch cannot
     * list both as case labels because duplicate labels fail to compile.
     */
    public int TASK_122_ALT = 122;
    public int TASK_57 = 57;
    public int TASK_0 = 0;
    public int TASK_125 = 125;
    public int TASK_59 = 59;
    public int TASK_13 = 13;
    public int TASK_126 = 126;
    public int TASK_15 = 15;
    public int TASK_151 = 151;
    public int TASK_16 = 16;
    public int TASK_301 = 301;
    public int TASK_17 = 17;
    public int TASK_302 = 302;
    public int TASK_18 = 18;
    public int TASK_303 = 303;
    public int TASK_19 = 19;
    public int TASK_304 = 304;
    public int TASK_21 = 21;
    public int TASK_305 = 305;
    public int TASK_28 = 28;
    public int TASK_306 = 306;
    public int TASK_30 = 30;
    public int TASK_308 = 308;
    /**
     * Like TASK_122_ALT, this entry and the later _ALT entries for 52, 53, 55, 56, 57 and 59
     * repeat the value of the constant without the suffix.
     */
    public int TASK_41_ALT = 41;
    public int TASK_309 = 309;
    public int TASK_52_ALT = 52;
    public int TASK_310 = 310;
    public int TASK_521 = 521;
    public int TASK_509 = 509;
    public int TASK_510 = 510;
    public int TASK_311 = 311;
    public int TASK_312 = 312;
    public int TASK_53_ALT = 53;
    public int TASK_313 = 313;
    public int TASK_55_ALT = 55;
    public int TASK_314 = 314;
    public int TASK_56_ALT = 56;
    public int TASK_315 = 315;
    public int TASK_57_ALT = 57;
    public int TASK_316 = 316;
    public int TASK_58 = 58;
    public int TASK_317 = 317;
    public int TASK_59_ALT = 59;
    public int TASK_318 = 318;
    public int TASK_60 = 60;
    public int TASK_325 = 325;
    public int TASK_61 = 61;
    public int TASK_327 = 327;
    public int TASK_622 = 622;
    public int TASK_329 = 329;
    public int TASK_66 = 66;
    public int TASK_330 = 330;
    public int TASK_80 = 80;
    public int TASK_331 = 331;
    public int TASK_182 = 182;
    public int TASK_1309 = 1309;
    public int TASK_74 = 74;
    public int TASK_1310 = 1310;
    public int TASK_75 = 75;
    public int TASK_1311 = 1311;
    public int TASK_76 = 76;
    public int TASK_1312 = 1312;
    public int TASK_77 = 77;
    public int TASK_1315 = 1315;
    public int TASK_78 = 78;
    public int TASK_230 = 230;
    public int TASK_79 = 79;
    public int TASK_231 = 231;
    public int TASK_92 = 92;
    public int TASK_235 = 235;
    public int TASK_93 = 93;
    public int TASK_765 = 765;
    public int TASK_94 = 94;
    public int TASK_97 = 97;
    public int TASK_766 = 766;
    public int TASK_98 = 98;
    public int TASK_767 = 767;
    public int TASK_99 = 99;
    public int TASK_768 = 768;
    public int TASK_100 = 100;
    public int TASK_780 = 780;
}
