/*
 * Holds two groups of fixed values and no methods: int fields whose values all lie between 0 and
 * 71, and int arrays whose elements are either eight-digit values starting 168 or ten-digit values
 * starting 213. Every member is public, static and final, so callers read them through the class
 * name, and nothing in the class changes them once it is initialized. The ATTR_ fields are
 * compile-time constants, which the Java compiler copies into each class that reads them, so a
 * changed value only reaches callers that are recompiled. The ATTRS_ arrays are created once, when
 * the class is initialized; their references cannot be reassigned, but their elements can be
 * written, and any such write is seen by every reader.
 */
package app.res;

/**
 * Declared final, so it cannot be subclassed; every member is static, so there is no per-instance
 * state and nothing here depends on creating an instance.
 */
public final class ResourceIds2 {
    /**
     * Reading an ATTR_ field from another class does not initialize this class, because the
     * compiler puts the literal in place of the field; only reading an ATTRS_ array does. The
     * value 21 is also held by ATTR_a0 and ATTR_a1, so code that compares by value cannot tell the
     * three apart, and using two of them as case labels in one switch is a compile error for a
     * duplicate label.
     */
    public static final int ATTR_A0 = 21;
    /**
     * ATTR_A1 and ATTR_A4 both hold 0, as do many fields below, for example ATTR_F, ATTR_l and
     * ATTR_w; the number alone does not show which field a caller used.
     */
    public static final int ATTR_A1 = 0;
    public static final int ATTR_A2 = 3;
    public static final int ATTR_A3 = 1;
    public static final int ATTR_A4 = 0;
    public static final int ATTR_A5 = 3;
    public static final int ATTR_A6 = 11;
    /**
     * ATTR_A7 to ATTR_G7 hold 65 to 71 in letter order, carrying on from ATTR_z7 = 64; ATTR_G7 =
     * 71 is the largest value of any ATTR_ field.
     */
    public static final int ATTR_A7 = 65;
    public static final int ATTR_B0 = 23;
    public static final int ATTR_B1 = 1;
    public static final int ATTR_B2 = 4;
    public static final int ATTR_B3 = 2;
    public static final int ATTR_B5 = 4;
    public static final int ATTR_B6 = 12;
    public static final int ATTR_B7 = 66;
    public static final int ATTR_C1 = 2;
    public static final int ATTR_C2 = 5;
    public static final int ATTR_C3 = 3;
    public static final int ATTR_C5 = 5;
    public static final int ATTR_C6 = 13;
    public static final int ATTR_C7 = 67;
    public static final int ATTR_D3 = 4;
    public static final int ATTR_D5 = 6;
    public static final int ATTR_D6 = 14;
    public static final int ATTR_D7 = 68;
    public static final int ATTR_E2 = 0;
    public static final int ATTR_E3 = 6;
    public static final int ATTR_E5 = 7;
    public static final int ATTR_E6 = 15;
    public static final int ATTR_E7 = 69;
    /**
     * ATTR_F to ATTR_Z form an unbroken run from 0 to 20, one step per letter: ATTR_Z - ATTR_F =
     * 20, and the 21 fields hold each value in that range once.
     */
    public static final int ATTR_F = 0;
    public static final int ATTR_F2 = 1;
    public static final int ATTR_F3 = 7;
    public static final int ATTR_F5 = 8;
    public static final int ATTR_F6 = 16;
    public static final int ATTR_F7 = 70;
    public static final int ATTR_G = 1;
    /**
     * ATTR_G0 = 0 and ATTR_H0 = 1 but ATTR_I0 = 3, so no uppercase field ending in 0 holds 2. The
     * lowercase run ATTR_f0 to ATTR_z0 covers 0 to 20 with no gap.
     */
    public static final int ATTR_G0 = 0;
    public static final int ATTR_G2 = 2;
    public static final int ATTR_G3 = 8;
    public static final int ATTR_G4 = 0;
    public static final int ATTR_G5 = 9;
    public static final int ATTR_G6 = 17;
    public static final int ATTR_G7 = 71;
    public static final int ATTR_H = 2;
    public static final int ATTR_H0 = 1;
    public static final int ATTR_H2 = 3;
    public static final int ATTR_H3 = 9;
    public static final int ATTR_H5 = 10;
    public static final int ATTR_H6 = 18;
    public static final int ATTR_I = 3;
    public static final int ATTR_I0 = 3;
    public static final int ATTR_I2 = 4;
    public static final int ATTR_I3 = 10;
    public static final int ATTR_I5 = 11;
    public static final int ATTR_I6 = 19;
    /**
     * ATTR_I7, ATTR_J7 and ATTR_K7 hold 0, 1 and 2. They start again from zero instead of
     * following the 37 to 71 sequence of the other fields ending in 7, so the suffix does not fix
     * the range of a value.
     */
    public static final int ATTR_I7 = 0;
    public static final int ATTR_J = 4;
    public static final int ATTR_J0 = 4;
    public static final int ATTR_J2 = 5;
    public static final int ATTR_J5 = 12;
    public static final int ATTR_J6 = 20;
    public static final int ATTR_J7 = 1;
    public static final int ATTR_K = 5;
    public static final int ATTR_K0 = 5;
    public static final int ATTR_K2 = 6;
    /**
     * ATTR_K4 starts a run that reaches ATTR_T4 = 9, and ATTR_W4 starts again at 2 and reaches
     * ATTR_Z4 = 5. Among uppercase fields ending in 4, each value from 2 to 5 therefore occurs
     * twice, for example 2 in ATTR_M4 and ATTR_W4, and 0 occurs three times: ATTR_A4, ATTR_G4 and
     * ATTR_K4.
     */
    public static final int ATTR_K4 = 0;
    public static final int ATTR_K5 = 13;
    public static final int ATTR_K6 = 21;
    public static final int ATTR_K7 = 2;
    public static final int ATTR_L = 6;
    public static final int ATTR_L0 = 6;
    public static final int ATTR_L2 = 7;
    public static final int ATTR_L4 = 1;
    public static final int ATTR_L5 = 14;
    public static final int ATTR_L6 = 22;
    public static final int ATTR_M = 7;
    public static final int ATTR_M0 = 7;
    public static final int ATTR_M2 = 8;
    /**
     * ATTR_M3 = 0 and ATTR_N3 = 1, then ATTR_P3 and ATTR_Q3 hold 0 and 1 again. Further short runs
     * start from zero at ATTR_T3 and ATTR_X3.
     */
    public static final int ATTR_M3 = 0;
    public static final int ATTR_M4 = 2;
    public static final int ATTR_M5 = 15;
    public static final int ATTR_M6 = 23;
    public static final int ATTR_N = 8;
    public static final int ATTR_N0 = 8;
    public static final int ATTR_N2 = 9;
    public static final int ATTR_N3 = 1;
    public static final int ATTR_N4 = 3;
    public static final int ATTR_N5 = 16;
    public static final int ATTR_N6 = 24;
    public static final int ATTR_O = 9;
    public static final int ATTR_O0 = 9;
    public static final int ATTR_O2 = 10;
    public static final int ATTR_O4 = 4;
    public static final int ATTR_O5 = 17;
    public static final int ATTR_O6 = 25;
    public static final int ATTR_P = 10;
    public static final int ATTR_P0 = 10;
    public static final int ATTR_P2 = 11;
    public static final int ATTR_P3 = 0;
    public static final int ATTR_P4 = 5;
    public static final int ATTR_P5 = 18;
    public static final int ATTR_P6 = 26;
    public static final int ATTR_Q = 11;
    public static final int ATTR_Q0 = 11;
    public static final int ATTR_Q2 = 12;
    public static final int ATTR_Q3 = 1;
    public static final int ATTR_Q4 = 6;
    public static final int ATTR_Q5 = 19;
    public static final int ATTR_Q6 = 27;
    public static final int ATTR_R = 12;
    public static final int ATTR_R0 = 12;
    public static final int ATTR_R2 = 13;
    public static final int ATTR_R4 = 7;
    public static final int ATTR_R5 = 20;
    public static final int ATTR_R6 = 28;
    public static final int ATTR_S = 13;
    public static final int ATTR_S0 = 13;
    public static final int ATTR_S1 = 0;
    public static final int ATTR_S2 = 14;
    public static final int ATTR_S4 = 8;
    public static final int ATTR_S5 = 21;
    public static final int ATTR_S6 = 29;
    public static final int ATTR_T = 14;
    public static final int ATTR_T0 = 14;
    public static final int ATTR_T1 = 1;
    public static final int ATTR_T2 = 15;
    public static final int ATTR_T3 = 0;
    public static final int ATTR_T4 = 9;
    public static final int ATTR_T5 = 22;
    public static final int ATTR_T6 = 30;
    public static final int ATTR_U = 15;
    public static final int ATTR_U0 = 15;
    public static final int ATTR_U2 = 16;
    public static final int ATTR_U3 = 1;
    public static final int ATTR_U5 = 23;
    public static final int ATTR_U6 = 31;
    public static final int ATTR_V = 16;
    public static final int ATTR_V0 = 16;
    /**
     * ATTR_V2 jumps to 19 after ATTR_U2 = 16, so no field ending in 2 holds 17 or 18; ATTR_W2 and
     * ATTR_X2 carry on to 20 and 21.
     */
    public static final int ATTR_V2 = 19;
    public static final int ATTR_V3 = 2;
    public static final int ATTR_V5 = 24;
    public static final int ATTR_V6 = 32;
    public static final int ATTR_W = 17;
    public static final int ATTR_W0 = 17;
    public static final int ATTR_W1 = 0;
    public static final int ATTR_W2 = 20;
    public static final int ATTR_W4 = 2;
    public static final int ATTR_W5 = 25;
    public static final int ATTR_W6 = 33;
    public static final int ATTR_X = 18;
    public static final int ATTR_X0 = 18;
    public static final int ATTR_X2 = 21;
    public static final int ATTR_X3 = 0;
    public static final int ATTR_X4 = 3;
    public static final int ATTR_X5 = 26;
    public static final int ATTR_X6 = 34;
    public static final int ATTR_Y = 19;
    public static final int ATTR_Y0 = 19;
    public static final int ATTR_Y3 = 1;
    public static final int ATTR_Y4 = 4;
    public static final int ATTR_Y6 = 35;
    public static final int ATTR_Z = 20;
    public static final int ATTR_Z0 = 20;
    public static final int ATTR_Z2 = 0;
    public static final int ATTR_Z3 = 2;
    public static final int ATTR_Z4 = 5;
    public static final int ATTR_Z5 = 0;
    public static final int ATTR_Z6 = 36;
    /**
     * ATTR_a0 holds 21, the same as ATTR_A0. Java names are case-sensitive, so these are separate
     * fields, and getting the case wrong still compiles wherever both spellings exist.
     */
    public static final int ATTR_a0 = 21;
    public static final int ATTR_a1 = 21;
    public static final int ATTR_a3 = 1;
    public static final int ATTR_a5 = 6;
    public static final int ATTR_a6 = 1;
    public static final int ATTR_a7 = 37;
    /**
     * ATTR_b1 to ATTR_q1 count from 22 to 37 in letter order, then ATTR_r1 is 39. The value 38 is
     * held by ATTR_b7, not by any field ending in 1.
     */
    public static final int ATTR_b1 = 22;
    public static final int ATTR_b2 = 0;
    public static final int ATTR_b3 = 2;
    public static final int ATTR_b6 = 2;
    public static final int ATTR_b7 = 38;
    public static final int ATTR_c1 = 23;
    public static final int ATTR_c2 = 1;
    public static final int ATTR_c3 = 3;
    public static final int ATTR_c4 = 0;
    public static final int ATTR_c6 = 3;
    public static final int ATTR_c7 = 39;
    public static final int ATTR_d1 = 24;
    public static final int ATTR_d2 = 2;
    public static final int ATTR_d4 = 1;
    public static final int ATTR_d6 = 4;
    public static final int ATTR_d7 = 40;
    public static final int ATTR_e1 = 25;
    public static final int ATTR_e3 = 1;
    public static final int ATTR_e4 = 2;
    public static final int ATTR_e5 = 0;
    public static final int ATTR_e6 = 5;
    public static final int ATTR_e7 = 41;
    /**
     * ATTR_f0 to ATTR_z0 run from 0 to 20, one per letter and with no gap, unlike the uppercase
     * fields ending in 0.
     */
    public static final int ATTR_f0 = 0;
    public static final int ATTR_f1 = 26;
    public static final int ATTR_f3 = 2;
    public static final int ATTR_f4 = 3;
    public static final int ATTR_f5 = 1;
    public static final int ATTR_f6 = 6;
    public static final int ATTR_f7 = 42;
    public static final int ATTR_g0 = 1;
    public static final int ATTR_g1 = 27;
    public static final int ATTR_g3 = 3;
    public static final int ATTR_g4 = 4;
    public static final int ATTR_g5 = 2;
    public static final int ATTR_g6 = 7;
    public static final int ATTR_g7 = 43;
    public static final int ATTR_h0 = 2;
    public static final int ATTR_h1 = 28;
    public static final int ATTR_h3 = 4;
    public static final int ATTR_h5 = 3;
    public static final int ATTR_h6 = 8;
    public static final int ATTR_h7 = 44;
    public static final int ATTR_i0 = 3;
    public static final int ATTR_i1 = 29;
    /**
     * ATTR_i3 = 6 follows ATTR_h3 = 4, so 5 is skipped in the run from ATTR_e3 = 1 to ATTR_l3 = 9.
     * Among lowercase fields ending in 3, only ATTR_s3 holds 5, in the separate run from ATTR_n3 =
     * 0 to ATTR_w3 = 9.
     */
    public static final int ATTR_i3 = 6;
    public static final int ATTR_i5 = 4;
    public static final int ATTR_i6 = 9;
    public static final int ATTR_i7 = 45;
    public static final int ATTR_j0 = 4;
    public static final int ATTR_j1 = 30;
    public static final int ATTR_j3 = 7;
    public static final int ATTR_j5 = 5;
    public static final int ATTR_j6 = 10;
    public static final int ATTR_j7 = 46;
    public static final int ATTR_k0 = 5;
    public static final int ATTR_k1 = 31;
    public static final int ATTR_k3 = 8;
    public static final int ATTR_k5 = 6;
    /**
     * ATTR_k6 = 12 and ATTR_l6 = 14 skip 11 and 13 after ATTR_j6 = 10. Those two values are held
     * by ATTR_A6 and ATTR_C6, and ATTR_k6 shares 12 with ATTR_B6.
     */
    public static final int ATTR_k6 = 12;
    public static final int ATTR_k7 = 47;
    /**
     * ATTR_l to ATTR_t run from 0 to 8, and ATTR_w, ATTR_x and ATTR_y run from 0 to 2.
     */
    public static final int ATTR_l = 0;
    public static final int ATTR_l0 = 6;
    public static final int ATTR_l1 = 32;
    public static final int ATTR_l3 = 9;
    public static final int ATTR_l5 = 7;
    public static final int ATTR_l6 = 14;
    public static final int ATTR_l7 = 48;
    public static final int ATTR_m = 1;
    public static final int ATTR_m0 = 7;
    public static final int ATTR_m1 = 33;
    public static final int ATTR_m5 = 8;
    public static final int ATTR_m7 = 49;
    public static final int ATTR_n = 2;
    public static final int ATTR_n0 = 8;
    public static final int ATTR_n1 = 34;
    public static final int ATTR_n3 = 0;
    public static final int ATTR_n5 = 9;
    /**
     * ATTR_n6 and ATTR_p6 both hold 0, then ATTR_q6 to ATTR_z6 count from 1 to 10.
     */
    public static final int ATTR_n6 = 0;
    public static final int ATTR_n7 = 50;
    public static final int ATTR_o = 3;
    public static final int ATTR_o0 = 9;
    public static final int ATTR_o1 = 35;
    public static final int ATTR_o3 = 1;
    public static final int ATTR_o7 = 51;
    public static final int ATTR_p = 4;
    public static final int ATTR_p0 = 10;
    public static final int ATTR_p1 = 36;
    public static final int ATTR_p3 = 2;
    public static final int ATTR_p6 = 0;
    public static final int ATTR_p7 = 52;
    public static final int ATTR_q = 5;
    public static final int ATTR_q0 = 11;
    public static final int ATTR_q1 = 37;
    public static final int ATTR_q3 = 3;
    public static final int ATTR_q6 = 1;
    public static final int ATTR_q7 = 53;
    public static final int ATTR_r = 6;
    public static final int ATTR_r0 = 12;
    public static final int ATTR_r1 = 39;
    public static final int ATTR_r3 = 4;
    public static final int ATTR_r6 = 2;
    public static final int ATTR_r7 = 54;
    public static final int ATTR_s = 7;
    public static final int ATTR_s0 = 13;
    public static final int ATTR_s1 = 40;
    public static final int ATTR_s3 = 5;
    public static final int ATTR_s6 = 3;
    public static final int ATTR_s7 = 55;
    public static final int ATTR_t = 8;
    public static final int ATTR_t0 = 14;
    public static final int ATTR_t1 = 41;
    public static final int ATTR_t3 = 6;
    public static final int ATTR_t6 = 4;
    public static final int ATTR_t7 = 56;
    public static final int ATTR_u0 = 15;
    public static final int ATTR_u3 = 7;
    public static final int ATTR_u6 = 5;
    public static final int ATTR_u7 = 57;
    public static final int ATTR_v0 = 16;
    public static final int ATTR_v3 = 8;
    public static final int ATTR_v6 = 6;
    public static final int ATTR_v7 = 58;
    public static final int ATTR_w = 0;
    public static final int ATTR_w0 = 17;
    public static final int ATTR_w3 = 9;
    public static final int ATTR_w6 = 7;
    public static final int ATTR_w7 = 59;
    public static final int ATTR_x = 1;
    public static final int ATTR_x0 = 18;
    public static final int ATTR_x1 = 0;
    public static final int ATTR_x2 = 0;
    public static final int ATTR_x5 = 0;
    public static final int ATTR_x6 = 8;
    /**
     * ATTR_x7 = 62 follows ATTR_w7 = 59; no ATTR_ field holds 60 or 61.
     */
    public static final int ATTR_x7 = 62;
    public static final int ATTR_y = 2;
    public static final int ATTR_y0 = 19;
    public static final int ATTR_y1 = 1;
    public static final int ATTR_y2 = 1;
    public static final int ATTR_y5 = 1;
    public static final int ATTR_y6 = 9;
    public static final int ATTR_y7 = 63;
    public static final int ATTR_z0 = 20;
    public static final int ATTR_z2 = 2;
    public static final int ATTR_z3 = 0;
    public static final int ATTR_z5 = 2;
    public static final int ATTR_z6 = 10;
    public static final int ATTR_z7 = 64;
    /**
     * Four elements, so the valid indexes are 0 to 3 and reading ATTRS_A[4] throws
     * ArrayIndexOutOfBoundsException. The elements are in ascending order, with the one
     * eight-digit value first. The field is final only as a reference, so an assignment such as
     * ATTRS_A[0] = x compiles and changes the value for every reader; a caller that needs its own
     * copy has to use clone() or Arrays.copyOf.
     */
    public static final int[] ATTRS_A = new int[]{
            16843074, 2130970089, 2130970090, 2130970091
    };
    /**
     * Seven eight-digit elements in ascending order. Its first element, 16842804, is also the
     * first element of ATTRS_C, ATTRS_F0, ATTRS_H4, ATTRS_H7, ATTRS_I4, ATTRS_M7 and ATTRS_W3.
     */
    public static final int[] ATTRS_B = new int[]{
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    /**
     * ATTRS_B4 and ATTRS_b4 differ only in case and share no values: this one has 2 elements and
     * ATTRS_b4 has 5.
     */
    public static final int[] ATTRS_B4 = new int[]{
            2130969582, 2130970164
    };
    /**
     * 21 elements at indexes 0 to 20: 16842804 at index 0, then twenty ten-digit values in
     * ascending order. Its values at indexes 15 and 16 (2130969250, 2130969259) and at 19 and 20
     * (2130970008, 2130970063) are the last four elements of ATTRS_Y5, at indexes 12 to 15 there,
     * so a value shared by two arrays does not keep its index.
     */
    public static final int[] ATTRS_C = new int[]{
            16842804, 2130968642, 2130968643, 2130968644, 2130968645, 2130968646, 2130969132, 2130969133, 2130969134, 2130969135, 2130969137, 2130969138, 2130969139, 2130969140, 2130969214, 2130969250, 2130969259, 2130969372, 2130969458, 2130970008, 2130970063
    };
    /**
     * One element, so 0 is the only valid index.
     */
    public static final int[] ATTRS_C0 = new int[]{
            2130968624
    };
    public static final int[] ATTRS_C4 = new int[]{
            2130969689, 2130969695
    };
    /**
     * 127 elements at indexes 0 to 126, in ascending order. Because of that order,
     * Arrays.binarySearch(ATTRS_D, v) finds v without sorting first; for example it returns 34 for
     * 2130968614, and a negative number for a value that is not in the array. Binary search gives
     * undefined results on unsorted input, so writing an out-of-order element here would affect
     * every caller that searches this way.
     */
    public static final int[] ATTRS_D = new int[]{
            16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968614, 2130968619, 2130968620, 2130968621, 2130968622, 2130968640, 2130968700, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968732, 2130968733, 2130968899, 2130968910, 2130968965, 2130968966, 2130968967, 2130968969, 2130968970, 2130968971, 2130968972, 2130968997, 2130968999, 2130969021, 2130969068, 2130969116, 2130969117, 2130969118, 2130969122, 2130969127, 2130969144, 2130969145, 2130969148, 2130969149, 2130969150, 2130969299, 2130969317, 2130969461, 2130969462, 2130969463, 2130969464, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969697, 2130969698, 2130969699, 2130969766, 2130969768, 2130969787, 2130969789, 2130969790, 2130969791, 2130969838, 2130969846, 2130969850, 2130969851, 2130969917, 2130969918, 2130969971, 2130970031, 2130970033, 2130970034, 2130970035, 2130970037, 2130970038, 2130970039, 2130970040, 2130970051, 2130970052, 2130970125, 2130970126, 2130970128, 2130970129, 2130970168, 2130970184, 2130970185, 2130970186, 2130970187, 2130970188, 2130970189, 2130970190, 2130970191, 2130970192, 2130970193
    };
    public static final int[] ATTRS_D0 = new int[]{
            2130969786, 2130969887
    };
    /**
     * 24 ascending elements at indexes 0 to 23. Indexes 4 to 11 hold eight consecutive integers,
     * 2130969181 to 2130969188, so the value at index i in that span is 2130969177 + i.
     */
    public static final int[] ATTRS_D1 = new int[]{
            2130968956, 2130968957, 2130968958, 2130969066, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969196, 2130969261, 2130969571, 2130969832, 2130969834, 2130969950, 2130970098, 2130970100, 2130970101, 2130970108, 2130970111, 2130970124
    };
    /**
     * 22 ascending elements. 2130969855 is at index 17 here but at index 0 of ATTRS_O3. The pair
     * 2130969855 and 2130969863 also appears side by side in ATTRS_F0, ATTRS_U1, ATTRS_x3 and
     * others, each time at a different index.
     */
    public static final int[] ATTRS_D2 = new int[]{
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968663, 2130968664, 2130969076, 2130969151, 2130969304, 2130969306, 2130969307, 2130969308, 2130969310, 2130969311, 2130969805, 2130969855, 2130969863, 2130969951, 2130969952, 2130970123
    };
    /**
     * 12 elements. The first, 16842948, is also the only element of ATTRS_S7.
     */
    public static final int[] ATTRS_D4 = new int[]{
            16842948, 16842987, 16842993, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969377, 2130969804, 2130969915, 2130969930
    };
    public static final int[] ATTRS_E = new int[]{
            2130968654, 2130968665, 2130968666, 2130968667, 2130968668, 2130968669, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130969301, 2130969302, 2130969566, 2130969675, 2130969677, 2130970165, 2130970166
    };
    /**
     * 13 elements. 2130969062 is at index 10 here but at index 3 in ATTRS_U4, because this array
     * has two eight-digit values and six other values in front of its 2130969059 run, and it skips
     * 2130969061 and 2130969064.
     */
    public static final int[] ATTRS_E0 = new int[]{
            16843071, 16843072, 2130968736, 2130968737, 2130968738, 2130968740, 2130968741, 2130968742, 2130969059, 2130969060, 2130969062, 2130969063, 2130969065
    };
    public static final int[] ATTRS_E1 = new int[]{
            2130969381, 2130969382
    };
    public static final int[] ATTRS_E4 = new int[]{
            2130969330
    };
    /**
     * 42 elements at indexes 0 to 41: seven eight-digit values, then thirty-five ten-digit values,
     * in ascending order. The seventh element, 16843237 at index 6, is the first element of
     * ATTRS_x3.
     */
    public static final int[] ATTRS_F0 = new int[]{
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968902, 2130968903, 2130968907, 2130968908, 2130968911, 2130968912, 2130968913, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968926, 2130968927, 2130968928, 2130968930, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130969167, 2130969290, 2130969305, 2130969309, 2130969805, 2130969855, 2130969863, 2130969893, 2130970053, 2130970068
    };
    /**
     * Five elements. The first, 16843173, is also the first element of ATTRS_h2 and the element at
     * index 2 of ATTRS_q4.
     */
    public static final int[] ATTRS_F1 = new int[]{
            16843173, 16843551, 16844359, 2130968625, 2130969368
    };
    public static final int[] ATTRS_F4 = new int[]{
            2130968691
    };
    /**
     * Four elements. The first two equal the first two of ATTRS_y3, but 2130968734 is at index 2
     * here, index 5 in ATTRS_y3 and index 0 in ATTRS_L3.
     */
    public static final int[] ATTRS_G1 = new int[]{
            16843015, 2130968724, 2130968734, 2130968735
    };
    public static final int[] ATTRS_H1 = new int[]{
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968628, 2130968631, 2130968681, 2130968682, 2130968683, 2130968898, 2130969048, 2130969049, 2130969131, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969278, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969445, 2130969453, 2130969631, 2130969632, 2130969705, 2130969717, 2130969764, 2130969781, 2130969782, 2130969783, 2130970148, 2130970150, 2130970152, 2130970173
    };
    /**
     * 12 ascending elements; 2130969951 and 2130969952 sit at indexes 9 and 10.
     */
    public static final int[] ATTRS_H4 = new int[]{
            16842804, 16843087, 16843088, 2130969106, 2130969108, 2130969151, 2130969262, 2130969291, 2130969640, 2130969951, 2130969952, 2130970097
    };
    public static final int[] ATTRS_H7 = new int[]{
            16842804, 2130969165, 2130969166
    };
    /**
     * Only index 0, 16842948, matches ATTRS_H1 and ATTRS_K1; the values differ from index 1 on, so
     * a position in those arrays does not carry over to this one.
     */
    public static final int[] ATTRS_I1 = new int[]{
            16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968681, 2130968682, 2130968683, 2130968898, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130969045, 2130969048, 2130969049, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969278, 2130969375, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969445, 2130969446, 2130969453
    };
    /**
     * 27 ascending elements: seven eight-digit values, then twenty ten-digit values.
     */
    public static final int[] ATTRS_I4 = new int[]{
            16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968629, 2130968630, 2130968641, 2130968945, 2130969042, 2130969107, 2130969267, 2130969281, 2130969291, 2130969312, 2130969374, 2130969784, 2130969785, 2130969835, 2130969836, 2130969837, 2130969958, 2130969967, 2130970162, 2130970174
    };
    public static final int[] ATTRS_J1 = new int[]{
            2130969051, 2130969723
    };
    public static final int[] ATTRS_J3 = new int[]{
            2130969943, 2130969944
    };
    /**
     * Ten ascending elements from 2130969071 to 2130969081. 2130969076 is not among them, so index
     * 5 holds 2130969077 and not 2130969071 + 5.
     */
    public static final int[] ATTRS_J4 = new int[]{
            2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081
    };
    /**
     * Matches ATTRS_H1 at indexes 0 to 12, then puts 16843189 and 16843190 at indexes 13 and 14.
     * Every later shared value moves up by at least two here; for example 16843551 is at index 13
     * in ATTRS_H1 but at index 15 in this array.
     */
    public static final int[] ATTRS_K1 = new int[]{
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968628, 2130968631, 2130968681, 2130968682, 2130968683, 2130968898, 2130969044, 2130969048, 2130969049, 2130969115, 2130969131, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969278, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969428, 2130969429, 2130969430, 2130969431, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969445, 2130969453, 2130969631, 2130969632, 2130969705, 2130969717, 2130969764, 2130969783, 2130970150, 2130970152
    };
    /**
     * Five elements; 2130969123 and 2130969124 also sit next to each other in ATTRS_t4, at indexes
     * 6 and 7.
     */
    public static final int[] ATTRS_K3 = new int[]{
            2130969121, 2130969123, 2130969124, 2130969126, 2130969373
    };
    public static final int[] ATTRS_L1 = new int[]{
            2130969367, 2130969948
    };
    /**
     * Both values are also in ATTRS_y3, at indexes 5 and 10.
     */
    public static final int[] ATTRS_L3 = new int[]{
            2130968734, 2130970163
    };
    /**
     * 30 ascending elements. The run 2130969053 to 2130969058 is at indexes 5 to 10 here and at
     * indexes 3 to 8 in ATTRS_a.
     */
    public static final int[] ATTRS_L7 = new int[]{
            16842927, 16843072, 2130968725, 2130968953, 2130968954, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969489, 2130969491, 2130969565, 2130969576, 2130969638, 2130969639, 2130969767, 2130969959, 2130969961, 2130969962, 2130970098, 2130970102, 2130970103, 2130970104, 2130970105, 2130970106, 2130970107, 2130970109, 2130970110
    };
    public static final int[] ATTRS_M1 = new int[]{
            16842931, 2130969378, 2130969379, 2130969380, 2130969432, 2130969443, 2130969444
    };
    public static final int[] ATTRS_M7 = new int[]{
            16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968663
    };
    /**
     * 11 elements. The run 2130969091 to 2130969100 skips 2130969097, which is in ATTRS_a.
     */
    public static final int[] ATTRS_N1 = new int[]{
            2130968638, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969098, 2130969099, 2130969100, 2130969579
    };
    /**
     * 12 elements. The first eleven equal indexes 1 to 11 of ATTRS_k2, so index i here matches
     * index i + 1 there for those positions.
     */
    public static final int[] ATTRS_N7 = new int[]{
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970148
    };
    public static final int[] ATTRS_O1 = new int[]{
            2130968636, 2130968637, 2130968680, 2130968964, 2130969136, 2130969265, 2130969916, 2130970074
    };
    public static final int[] ATTRS_O3 = new int[]{
            2130969855, 2130969863
    };
    public static final int[] ATTRS_O7 = new int[]{
            16842960, 2130968647, 2130969046, 2130969047, 2130969146, 2130969376, 2130969628, 2130969705, 2130969931, 2130970149, 2130970151
    };
    public static final int[] ATTRS_P1 = new int[]{
            2130969151
    };
    /**
     * Five elements. Index 0 holds 2130969050, which is also at index 1 of ATTRS_p5; that array's
     * name differs only in case.
     */
    public static final int[] ATTRS_P7 = new int[]{
            2130969050, 2130969797, 2130969798, 2130969799, 2130969800
    };
    public static final int[] ATTRS_Q1 = new int[]{
            2130968955, 2130969151, 2130969189, 2130969190, 2130969290, 2130969893, 2130969897
    };
    public static final int[] ATTRS_Q7 = new int[]{
            16842752, 16842970, 2130969691, 2130969694, 2130970073
    };
    public static final int[] ATTRS_R1 = new int[]{
            2130968684, 2130968685
    };
    public static final int[] ATTRS_R3 = new int[]{
            2130970077, 2130970078, 2130970079, 2130970141, 2130970142, 2130970143
    };
    /**
     * Three elements. 16842964 is also the first element of ATTRS_D2 and ATTRS_k, and 2130968663
     * and 2130968664 are at indexes 6 and 7 of ATTRS_D2.
     */
    public static final int[] ATTRS_R7 = new int[]{
            16842964, 2130968663, 2130968664
    };
    /**
     * Differs from ATTRS_W3 only at index 0: 16843958 here, 16842804 there. Both share 16844159
     * and 2130969458 at indexes 1 and 2.
     */
    public static final int[] ATTRS_S3 = new int[]{
            16843958, 16844159, 2130969458
    };
    public static final int[] ATTRS_S7 = new int[]{
            16842948
    };
    public static final int[] ATTRS_T7 = new int[]{
            16842960, 16842994, 16842995
    };
    /**
     * 17 elements, one eight-digit value followed by sixteen ten-digit values in ascending order.
     */
    public static final int[] ATTRS_U1 = new int[]{
            16842766, 2130968663, 2130968664, 2130968699, 2130969151, 2130969167, 2130969204, 2130969205, 2130969290, 2130969303, 2130969569, 2130969775, 2130969805, 2130969855, 2130969863, 2130969893, 2130970160
    };
    /**
     * 11 elements. Indexes 0 to 6 hold the consecutive values 2130969059 to 2130969065, so index i
     * in that span holds 2130969059 + i; the other four values follow.
     */
    public static final int[] ATTRS_U4 = new int[]{
            2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969855, 2130969863, 2130969951, 2130969952
    };
    /**
     * Its only element is the first element of ATTRS_R1.
     */
    public static final int[] ATTRS_V1 = new int[]{
            2130968684
    };
    /**
     * Eight elements; the first five equal the first five of ATTRS_e0 (indexes 0 to 4).
     */
    public static final int[] ATTRS_V4 = new int[]{
            16843039, 16843040, 16843840, 2130968663, 2130968686, 2130969070, 2130969855, 2130969863
    };
    public static final int[] ATTRS_W3 = new int[]{
            16842804, 16844159, 2130969458
    };
    public static final int[] ATTRS_X1 = new int[]{
            2130969357, 2130969459
    };
    /**
     * Seven consecutive values, so index i holds 2130969251 + i; index 6 is 2130969257.
     */
    public static final int[] ATTRS_Y1 = new int[]{
            2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257
    };
    /**
     * Four elements; 2130969852 and 2130969909 also appear in ATTRS_u1, at indexes 4 and 6.
     */
    public static final int[] ATTRS_Y2 = new int[]{
            16842766, 2130968900, 2130969852, 2130969909
    };
    public static final int[] ATTRS_Y5 = new int[]{
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969250, 2130969259, 2130970008, 2130970063
    };
    public static final int[] ATTRS_Z1 = new int[]{
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969249, 2130969258, 2130969259, 2130969260, 2130970158
    };
    /**
     * 29 ascending elements. Its first two values are also the first two of ATTRS_e; the third
     * element of ATTRS_e, 2130968952, is not in this array.
     */
    public static final int[] ATTRS_a = new int[]{
            2130968653, 2130968661, 2130968662, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969097, 2130969119, 2130969120, 2130969151, 2130969284, 2130969292, 2130969299, 2130969300, 2130969304, 2130969323, 2130969346, 2130969489, 2130969641, 2130969767, 2130969779, 2130969780, 2130969959, 2130969963, 2130970098, 2130970112
    };
    public static final int[] ATTRS_a2 = new int[]{
            16843017, 16843264, 2130969263
    };
    public static final int[] ATTRS_a4 = new int[]{
            2130968943, 2130969366
    };
    /**
     * Its single value, 16842931, is also at index 0 of ATTRS_M1, ATTRS_r2 and ATTRS_t4.
     */
    public static final int[] ATTRS_b = new int[]{
            16842931
    };
    public static final int[] ATTRS_b0 = new int[]{
            16843065, 2130969289, 2130969324, 2130969581, 2130969889, 2130969891, 2130970137, 2130970140, 2130970145
    };
    public static final int[] ATTRS_b4 = new int[]{
            2130969490, 2130969492, 2130969640, 2130969960, 2130970099
    };
    /**
     * 25 ascending elements: five eight-digit values, then twenty ten-digit values.
     */
    public static final int[] ATTRS_b5 = new int[]{
            16842766, 16842788, 16843078, 16843486, 16843487, 2130969279, 2130969280, 2130969369, 2130969370, 2130969583, 2130970075, 2130970076, 2130970080, 2130970081, 2130970082, 2130970086, 2130970087, 2130970088, 2130970092, 2130970093, 2130970094, 2130970137, 2130970138, 2130970139, 2130970144
    };
    public static final int[] ATTRS_c = new int[]{
            16843071
    };
    public static final int[] ATTRS_c0 = new int[]{
            2130968618, 2130968663, 2130969151, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969293, 2130969577, 2130969640, 2130969690, 2130969692, 2130969693, 2130969801
    };
    /**
     * Three consecutive values, 2130969912 to 2130969914.
     */
    public static final int[] ATTRS_c5 = new int[]{
            2130969912, 2130969913, 2130969914
    };
    /**
     * Length zero. A loop over it runs no times, and reading any index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] ATTRS_d = new int[0];
    public static final int[] ATTRS_d0 = new int[]{
            16843072, 2130969043, 2130969340
    };
    /**
     * Ten elements, the last being 2130970200. That leaves 16,513,447 below Integer.MAX_VALUE, so
     * adding more than that to it in int arithmetic wraps to a negative number.
     */
    public static final int[] ATTRS_d3 = new int[]{
            16843277, 2130969101, 2130969102, 2130969103, 2130969104, 2130969646, 2130969788, 2130970198, 2130970199, 2130970200
    };
    public static final int[] ATTRS_d5 = new int[]{
            16843039, 2130968612, 2130968632, 2130968660, 2130968663, 2130968664, 2130969151, 2130969564, 2130969855, 2130969863
    };
    public static final int[] ATTRS_e = new int[]{
            2130968653, 2130968661, 2130968952, 2130969284, 2130969963, 2130970112
    };
    /**
     * 24 elements. The seven values of ATTRS_j2 are at indexes 14 to 20 here, in the same order,
     * so index k in ATTRS_j2 matches index k + 14 in this array.
     */
    public static final int[] ATTRS_e0 = new int[]{
            16843039, 16843040, 16843840, 2130968663, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968692, 2130968693, 2130968694, 2130968695, 2130969266, 2130969515, 2130969516, 2130969517, 2130969690, 2130969692, 2130969693, 2130969696, 2130969855, 2130969863, 2130969888
    };
    /**
     * Three elements; ATTRS_f2 holds the same first and last values without the middle one, so
     * 16842961 is at index 2 here and at index 1 there.
     */
    public static final int[] ATTRS_e2 = new int[]{
            16842755, 16842960, 16842961
    };
    public static final int[] ATTRS_f = new int[]{
            2130969178, 2130969329
    };
    public static final int[] ATTRS_f2 = new int[]{
            16842755, 16842961
    };
    public static final int[] ATTRS_g = new int[]{
            16842994, 2130968727, 2130968730, 2130969465, 2130969466, 2130969637, 2130969896, 2130969907
    };
    public static final int[] ATTRS_g2 = new int[]{
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
    };
    /**
     * Holds the same six values, in the same order, as ATTRS_q5, but the two are separate array
     * objects. ATTRS_h == ATTRS_q5 is false while Arrays.equals(ATTRS_h, ATTRS_q5) is true, and
     * writing to one does not change the other.
     */
    public static final int[] ATTRS_h = new int[]{
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    public static final int[] ATTRS_h2 = new int[]{
            16843173, 16844052
    };
    /**
     * Six elements. The first five also occur in ATTRS_i4, but the last, 16843232, does not:
     * ATTRS_i4 goes from 16843231 to 16843233.
     */
    public static final int[] ATTRS_h4 = new int[]{
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    /**
     * Two elements. The second, 16843161, is the only element of ATTRS_r5 and the first element of
     * ATTRS_j.
     */
    public static final int[] ATTRS_i = new int[]{
            16842960, 16843161
    };
    public static final int[] ATTRS_i2 = new int[]{
            2130968627, 2130968696, 2130968718, 2130969067, 2130969088, 2130969318, 2130969319, 2130969320, 2130969321, 2130969687, 2130969807, 2130969813, 2130969825, 2130970175
    };
    /**
     * 23 ascending elements: thirteen eight-digit values, then ten ten-digit values.
     */
    public static final int[] ATTRS_i4 = new int[]{
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968626, 2130969052, 2130969310, 2130969311, 2130969676, 2130969890, 2130970131
    };
    public static final int[] ATTRS_j = new int[]{
            16843161, 16843849, 16843850, 16843851
    };
    public static final int[] ATTRS_j2 = new int[]{
            2130969515, 2130969516, 2130969517, 2130969690, 2130969692, 2130969693, 2130969696
    };
    public static final int[] ATTRS_j4 = new int[]{
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969773, 2130969953
    };
    public static final int[] ATTRS_k = new int[]{
            16842964, 16843919, 16844096, 2130969151, 2130969179, 2130969454, 2130969455, 2130969456, 2130969949
    };
    /**
     * 19 elements. Indexes 0 to 9 hold the consecutive values 16843551 to 16843560, so the value
     * at index i in that span is 16843551 + i.
     */
    public static final int[] ATTRS_k2 = new int[]{
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969090, 2130969264, 2130969631, 2130969633, 2130970148, 2130970150, 2130970152
    };
    public static final int[] ATTRS_k4 = new int[]{
            2130969585, 2130969586, 2130969587, 2130969588, 2130969589, 2130969590
    };
    /**
     * 21 elements, like ATTRS_n2, and the first sixteen of the two arrays are equal. They then
     * differ: this array ends 2130970177 to 2130970181, while ATTRS_n2 ends 2130970176 to
     * 2130970180. So 2130970177 is at index 16 here but at index 17 there.
     */
    public static final int[] ATTRS_l2 = new int[]{
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969090, 2130969264, 2130969631, 2130969633, 2130970150, 2130970152, 2130970177, 2130970178, 2130970179, 2130970180, 2130970181
    };
    public static final int[] ATTRS_l4 = new int[]{
            2130968628, 2130968631, 2130969131, 2130969630, 2130969632, 2130969705, 2130969781, 2130969782, 2130969783, 2130970150
    };
    public static final int[] ATTRS_m2 = new int[]{
            2130969090, 2130969131, 2130969264, 2130969365, 2130969633, 2130969705, 2130969707, 2130969708, 2130969709, 2130969710, 2130969910, 2130970150
    };
    /**
     * Ten elements. The last, 2130969363, is at index 9 here, at index 11 in ATTRS_r4 and at index
     * 25 in ATTRS_t4.
     */
    public static final int[] ATTRS_m3 = new int[]{
            16843191, 16843192, 16843193, 16843194, 2130969338, 2130969350, 2130969351, 2130969358, 2130969359, 2130969363
    };
    public static final int[] ATTRS_m4 = new int[]{
            2130969679, 2130969682
    };
    public static final int[] ATTRS_m6 = new int[]{
            2130970058
    };
    /**
     * Shares its first sixteen elements with ATTRS_l2; only the final five differ, each by one
     * step, as described for that array.
     */
    public static final int[] ATTRS_n2 = new int[]{
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969090, 2130969264, 2130969631, 2130969633, 2130970150, 2130970152, 2130970176, 2130970177, 2130970178, 2130970179, 2130970180
    };
    public static final int[] ATTRS_n4 = new int[]{
            2130968634, 2130969089, 2130969375, 2130969591, 2130969631, 2130969894
    };
    public static final int[] ATTRS_o2 = new int[]{
            2130969264, 2130969633, 2130969634, 2130969635, 2130969678, 2130969680, 2130969681, 2130970155, 2130970156, 2130970157, 2130970170, 2130970171, 2130970172
    };
    public static final int[] ATTRS_o4 = new int[]{
            2130969105, 2130969376
    };
    public static final int[] ATTRS_o5 = new int[]{
            16842930, 16843126, 16843131, 16843362, 2130969767
    };
    /**
     * A long ascending array. Indexes 7 to 17 hold the consecutive values 2130968707 to
     * 2130968717, so index i in that span holds 2130968700 + i; for example, index 10 holds
     * 2130968710.
     */
    public static final int[] ATTRS_o6 = new int[]{
            16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969176, 2130969177, 2130969180, 2130969285, 2130969286, 2130969287, 2130969288, 2130969295, 2130969296, 2130969297, 2130969298, 2130969700, 2130969701, 2130969702, 2130969703, 2130969704, 2130969720, 2130969721, 2130969722, 2130969770, 2130969771, 2130969772, 2130969855, 2130969863, 2130969932, 2130969933, 2130969934, 2130969935, 2130969936, 2130969937, 2130969938, 2130969964, 2130969965, 2130969966
    };
    /**
     * The run of ten-digit values goes from 2130969419 straight to 2130969421; 2130969420, which
     * is in ATTRS_H1 and ATTRS_y4, is not in this array.
     */
    public static final int[] ATTRS_p2 = new int[]{
            16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968681, 2130968682, 2130968683, 2130968898, 2130969048, 2130969049, 2130969278, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969445, 2130969453, 2130969567, 2130969573, 2130969580, 2130969584
    };
    /**
     * Three consecutive values, 2130970005 to 2130970007.
     */
    public static final int[] ATTRS_p4 = new int[]{
            2130970005, 2130970006, 2130970007
    };
    public static final int[] ATTRS_p5 = new int[]{
            16842960, 2130969050
    };
    public static final int[] ATTRS_q2 = new int[]{
            16842927, 16842948, 16843046, 16843047, 16843048, 2130969120, 2130969125, 2130969575, 2130969892
    };
    public static final int[] ATTRS_q4 = new int[]{
            16843093, 16843097, 16843173, 2130969514, 2130969855
    };
    public static final int[] ATTRS_q5 = new int[]{
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    public static final int[] ATTRS_r2 = new int[]{
            16842931, 16842996, 16842997, 16843137
    };
    /**
     * 14 elements, all ten-digit, in ascending order.
     */
    public static final int[] ATTRS_r4 = new int[]{
            2130968663, 2130969151, 2130969336, 2130969337, 2130969342, 2130969343, 2130969347, 2130969348, 2130969349, 2130969361, 2130969362, 2130969363, 2130969371, 2130969576
    };
    public static final int[] ATTRS_r5 = new int[]{
            16843161
    };
    public static final int[] ATTRS_s2 = new int[]{
            2130969322, 2130969326
    };
    public static final int[] ATTRS_s4 = new int[]{
            2130969281, 2130969345, 2130969578, 2130969690, 2130969696
    };
    public static final int[] ATTRS_s5 = new int[]{
            2130969109
    };
    /**
     * Two consecutive eight-digit values.
     */
    public static final int[] ATTRS_t2 = new int[]{
            16843436, 16843437
    };
    /**
     * 35 elements at indexes 0 to 34: four eight-digit values, then thirty-one ten-digit values in
     * ascending order. Indexes 17 to 23 hold 2130969350 to 2130969356.
     */
    public static final int[] ATTRS_t4 = new int[]{
            16842931, 16842964, 16842973, 16843039, 2130968702, 2130969123, 2130969124, 2130969142, 2130969151, 2130969281, 2130969337, 2130969339, 2130969341, 2130969342, 2130969343, 2130969344, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969360, 2130969363, 2130969364, 2130969576, 2130969855, 2130969863, 2130969954, 2130969955, 2130969956, 2130969957, 2130970132
    };
    public static final int[] ATTRS_t5 = new int[]{
            16843044, 16843045, 16843074, 2130969895, 2130969920, 2130969969, 2130969970, 2130969972, 2130970083, 2130970084, 2130970085, 2130970136, 2130970146, 2130970147
    };
    public static final int[] ATTRS_u = new int[]{
            2130969940, 2130969941, 2130969945, 2130969946
    };
    public static final int[] ATTRS_u1 = new int[]{
            2130968901, 2130968922, 2130968923, 2130968924, 2130969852, 2130969908, 2130969909
    };
    /**
     * Four consecutive values, so index i holds 2130968656 + i.
     */
    public static final int[] ATTRS_u2 = new int[]{
            2130968656, 2130968657, 2130968658, 2130968659
    };
    public static final int[] ATTRS_u4 = new int[]{
            2130968940, 2130970004
    };
    /**
     * Its single value, 2130970163, is also the last element of ATTRS_L3 and ATTRS_y3.
     */
    public static final int[] ATTRS_u5 = new int[]{
            2130970163
    };
    public static final int[] ATTRS_v = new int[]{
            2130969450, 2130969451, 2130969452
    };
    public static final int[] ATTRS_v1 = new int[]{
            2130969325, 2130969327, 2130969328
    };
    /**
     * Six consecutive values, 2130969518 to 2130969523; index 5 holds the last one.
     */
    public static final int[] ATTRS_v2 = new int[]{
            2130969518, 2130969519, 2130969520, 2130969521, 2130969522, 2130969523
    };
    /**
     * 19 ascending elements. Indexes 11 to 15 hold the consecutive values 2130969921 to
     * 2130969925.
     */
    public static final int[] ATTRS_v4 = new int[]{
            2130968639, 2130969128, 2130969129, 2130969130, 2130969457, 2130969563, 2130969572, 2130969636, 2130969644, 2130969684, 2130969806, 2130969921, 2130969922, 2130969923, 2130969924, 2130969925, 2130970133, 2130970134, 2130970135
    };
    public static final int[] ATTRS_v5 = new int[]{
            16842754, 16842994, 16843087
    };
    public static final int[] ATTRS_w1 = new int[]{
            2130968941, 2130968944
    };
    public static final int[] ATTRS_w2 = new int[]{
            16843296, 16843916, 2130969903, 2130969904, 2130969905, 2130969906
    };
    public static final int[] ATTRS_w4 = new int[]{
            16843126, 16843465, 2130969686
    };
    /**
     * 27 ascending elements from 2130969973 to 2130970001. 2130969995 and 2130969998 are skipped,
     * so after index 21 a position no longer equals its value minus 2130969973.
     */
    public static final int[] ATTRS_w5 = new int[]{
            2130969973, 2130969974, 2130969975, 2130969976, 2130969977, 2130969978, 2130969979, 2130969980, 2130969981, 2130969982, 2130969983, 2130969984, 2130969985, 2130969986, 2130969987, 2130969988, 2130969989, 2130969990, 2130969991, 2130969992, 2130969993, 2130969994, 2130969996, 2130969997, 2130969999, 2130970000, 2130970001
    };
    /**
     * 13 elements, beginning with 16843237, which is also at index 6 of ATTRS_F0.
     */
    public static final int[] ATTRS_x3 = new int[]{
            16843237, 2130968739, 2130968902, 2130968904, 2130968905, 2130968906, 2130968907, 2130969805, 2130969855, 2130969863, 2130969942, 2130969951, 2130969952
    };
    public static final int[] ATTRS_x4 = new int[]{
            2130969939
    };
    /**
     * 11 elements at indexes 0 to 10. The first two match ATTRS_G1, and the last, 2130970163, is
     * the only value of ATTRS_u5.
     */
    public static final int[] ATTRS_y3 = new int[]{
            16843015, 2130968724, 2130968726, 2130968728, 2130968729, 2130968734, 2130968755, 2130968909, 2130969168, 2130969175, 2130970163
    };
    public static final int[] ATTRS_y4 = new int[]{
            16842972, 16843551, 2130969420, 2130969631, 2130970173
    };
    public static final int[] ATTRS_z = new int[]{
            16843033, 2130969929, 2130970095, 2130970096
    };
    /**
     * Three elements. The middle one, 2130969546 at index 1, is the only value of ATTRS_z4.
     */
    public static final int[] ATTRS_z1 = new int[]{
            2130968942, 2130969546, 2130969853
    };
    /**
     * One element, so 0 is the only valid index; the same value sits at index 1 of ATTRS_z1.
     */
    public static final int[] ATTRS_z4 = new int[]{
            2130969546
    };
}
