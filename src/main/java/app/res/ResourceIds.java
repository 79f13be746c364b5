/*
 * Declares only public constants: int values from 0 to 73 and int arrays of fixed length, with no
 * methods or logic. When an int constant is used as a position inside one of the arrays, it must
 * stay below that array's length, or the read throws ArrayIndexOutOfBoundsException. The int
 * constants are compile-time constants that other classes copy into their own compiled code. The
 * arrays are built once when the class initializes, and every reader shares that single instance.
 */
package app.res;

// Styleable attribute arrays and the attribute indices into them
public final class ResourceIds {
    /**
     * RES_n, RES_o and RES_p hold 0, 1 and 2, and RES_A through RES_X continue from 3 to 26, one
     * letter per step. Together they name every position from 0 to 26 with no gap. For example,
     * RES_X = 26 reads the 27th element, so an array read with this run needs at least 27
     * elements.
     */
    public static final int RES_A = 3;
    /**
     * The run ending in 0 restarts more than once: RES_b0 to RES_d0 are 0 to 2, RES_f0 through
     * RES_z0 count 0 to 20, RES_A0 carries on at 21, and RES_B0 jumps to 23. Position 22 has no
     * name in that sequence. A gap only means that no constant reads that slot.
     */
    public static final int RES_A0 = 21;
    /**
     * Many constants hold 0, this one, RES_A2, RES_C4, RES_x and RES_w6 among them. Position 0
     * exists in any non-empty array. STYLEABLE_d and STYLEABLE_q have no elements, so even 0 is
     * out of range for them.
     */
    public static final int RES_A1 = 0;
    public static final int RES_A2 = 0;
    public static final int RES_A3 = 8;
    public static final int RES_A4 = 4;
    public static final int RES_A5 = 4;
    public static final int RES_A6 = 2;
    /**
     * Constants ending in 7 form the widest run. RES_T7, RES_U7 and RES_V7 hold 0 to 2, RES_a7
     * through RES_z7 hold 28 to 53, RES_A7 through RES_H7 hold 54 to 61, and RES_I7 through RES_R7
     * hold 64 to 73. Values 3 to 27, 62 and 63 are never named. The top value, 73, is the largest
     * int constant in the class and needs an array of at least 74 elements.
     */
    public static final int RES_A7 = 54;
    public static final int RES_B = 4;
    public static final int RES_B0 = 23;
    public static final int RES_B1 = 1;
    public static final int RES_B2 = 1;
    public static final int RES_B3 = 9;
    public static final int RES_B5 = 5;
    public static final int RES_B6 = 3;
    public static final int RES_B7 = 55;
    public static final int RES_C = 5;
    public static final int RES_C2 = 2;
    public static final int RES_C4 = 0;
    public static final int RES_C5 = 6;
    public static final int RES_C6 = 4;
    public static final int RES_C7 = 56;
    public static final int RES_D = 6;
    /**
     * Constants ending in 1 restart several times: RES_A1 and RES_B1 are 0 and 1, RES_D1 to RES_F1
     * are 0 to 2, RES_V1 and RES_W1 are 0 and 1, and RES_Z1 is 0. RES_a1 through RES_w1 climb from
     * 18 to 41 and skip 38 between RES_t1 and RES_u1. Equal values across these restarts are still
     * independent constants.
     */
    public static final int RES_D1 = 0;
    public static final int RES_D2 = 3;
    public static final int RES_D4 = 1;
    /**
     * Within the uppercase run ending in 5, RES_A5 to RES_C5 go 4, 5, 6, and RES_D5 jumps to 9, so
     * positions 7 and 8 have no name. RES_E5 continues at 10, and RES_G5 through RES_K5 then start
     * again at 2.
     */
    public static final int RES_D5 = 9;
    public static final int RES_D6 = 5;
    public static final int RES_D7 = 57;
    public static final int RES_E = 7;
    public static final int RES_E1 = 1;
    public static final int RES_E2 = 4;
    /**
     * RES_E3 through RES_I3 run 0 to 4, then RES_J3 resumes at 6, so 5 is unnamed in that stretch.
     * RES_K3 to RES_N3 carry on from 7 to 10, while RES_A3 and RES_B3 already hold 8 and 9.
     */
    public static final int RES_E3 = 0;
    public static final int RES_E4 = 2;
    public static final int RES_E5 = 10;
    public static final int RES_E6 = 6;
    public static final int RES_E7 = 58;
    public static final int RES_F = 8;
    public static final int RES_F1 = 2;
    public static final int RES_F2 = 5;
    public static final int RES_F3 = 1;
    public static final int RES_F4 = 3;
    public static final int RES_F6 = 7;
    public static final int RES_F7 = 59;
    public static final int RES_G = 9;
    public static final int RES_G0 = 0;
    public static final int RES_G2 = 6;
    public static final int RES_G3 = 2;
    public static final int RES_G4 = 4;
    public static final int RES_G5 = 2;
    public static final int RES_G6 = 8;
    public static final int RES_G7 = 60;
    public static final int RES_H = 10;
    public static final int RES_H3 = 3;
    public static final int RES_H4 = 5;
    public static final int RES_H5 = 3;
    public static final int RES_H6 = 9;
    public static final int RES_H7 = 61;
    public static final int RES_I = 11;
    public static final int RES_I2 = 0;
    public static final int RES_I3 = 4;
    public static final int RES_I4 = 6;
    public static final int RES_I5 = 4;
    public static final int RES_I6 = 10;
    public static final int RES_I7 = 64;
    public static final int RES_J = 12;
    public static final int RES_J0 = 0;
    public static final int RES_J2 = 1;
    public static final int RES_J3 = 6;
    public static final int RES_J4 = 7;
    public static final int RES_J5 = 5;
    public static final int RES_J6 = 11;
    public static final int RES_J7 = 65;
    public static final int RES_K = 13;
    public static final int RES_K0 = 1;
    public static final int RES_K2 = 2;
    public static final int RES_K3 = 7;
    public static final int RES_K4 = 8;
    public static final int RES_K5 = 6;
    public static final int RES_K6 = 12;
    public static final int RES_K7 = 66;
    public static final int RES_L = 14;
    public static final int RES_L0 = 3;
    public static final int RES_L2 = 3;
    public static final int RES_L3 = 8;
    public static final int RES_L4 = 9;
    public static final int RES_L6 = 13;
    public static final int RES_L7 = 67;
    public static final int RES_M = 15;
    public static final int RES_M0 = 4;
    public static final int RES_M2 = 4;
    public static final int RES_M3 = 9;
    public static final int RES_M4 = 10;
    public static final int RES_M6 = 14;
    public static final int RES_M7 = 68;
    public static final int RES_N = 16;
    public static final int RES_N0 = 5;
    public static final int RES_N2 = 5;
    public static final int RES_N3 = 10;
    public static final int RES_N4 = 11;
    public static final int RES_N6 = 15;
    public static final int RES_N7 = 69;
    public static final int RES_O = 17;
    public static final int RES_O0 = 6;
    public static final int RES_O2 = 6;
    public static final int RES_O4 = 12;
    public static final int RES_O5 = 0;
    public static final int RES_O6 = 16;
    public static final int RES_O7 = 70;
    public static final int RES_P = 18;
    public static final int RES_P0 = 7;
    public static final int RES_P2 = 7;
    public static final int RES_P4 = 13;
    public static final int RES_P5 = 1;
    public static final int RES_P6 = 17;
    public static final int RES_P7 = 71;
    public static final int RES_Q = 19;
    public static final int RES_Q0 = 8;
    public static final int RES_Q2 = 8;
    public static final int RES_Q4 = 14;
    public static final int RES_Q5 = 2;
    public static final int RES_Q6 = 18;
    public static final int RES_Q7 = 72;
    public static final int RES_R = 20;
    public static final int RES_R0 = 9;
    public static final int RES_R2 = 9;
    public static final int RES_R3 = 0;
    public static final int RES_R4 = 15;
    public static final int RES_R5 = 3;
    public static final int RES_R6 = 19;
    public static final int RES_R7 = 73;
    public static final int RES_S = 21;
    /**
     * From here to RES_Y0 and RES_Y2, each letter's 0 and 2 constants hold the same value, 10 up
     * to 16. They remain separate constants, so changing one leaves the other as it is. Java
     * compiles the value of a static final int with a constant initializer straight into every
     * class that uses it. A changed value therefore reaches a caller only after that caller is
     * recompiled.
     */
    public static final int RES_S0 = 10;
    public static final int RES_S2 = 10;
    public static final int RES_S3 = 1;
    public static final int RES_S5 = 4;
    public static final int RES_S6 = 20;
    public static final int RES_T = 22;
    public static final int RES_T0 = 11;
    public static final int RES_T2 = 11;
    public static final int RES_T5 = 5;
    public static final int RES_T6 = 21;
    public static final int RES_T7 = 0;
    public static final int RES_U = 23;
    public static final int RES_U0 = 12;
    public static final int RES_U2 = 12;
    public static final int RES_U3 = 0;
    public static final int RES_U5 = 6;
    public static final int RES_U6 = 22;
    public static final int RES_U7 = 1;
    public static final int RES_V = 24;
    public static final int RES_V0 = 13;
    public static final int RES_V1 = 0;
    public static final int RES_V2 = 13;
    public static final int RES_V3 = 1;
    public static final int RES_V5 = 7;
    public static final int RES_V6 = 23;
    public static final int RES_V7 = 2;
    public static final int RES_W = 25;
    public static final int RES_W0 = 14;
    public static final int RES_W1 = 1;
    public static final int RES_W2 = 14;
    public static final int RES_W5 = 8;
    public static final int RES_W6 = 24;
    public static final int RES_X = 26;
    public static final int RES_X0 = 15;
    public static final int RES_X2 = 15;
    public static final int RES_X5 = 9;
    public static final int RES_X6 = 25;
    public static final int RES_Y0 = 16;
    public static final int RES_Y2 = 16;
    public static final int RES_Y3 = 0;
    public static final int RES_Y6 = 26;
    public static final int RES_Z0 = 17;
    public static final int RES_Z1 = 0;
    /**
     * The uppercase run ending in 2 restarts at RES_I2 = 0 and climbs one per letter to RES_Y2 =
     * 16. RES_Z2 then jumps to 19, so 17 and 18 carry no name in that run, while RES_Z0 keeps to
     * 17.
     */
    public static final int RES_Z2 = 19;
    public static final int RES_Z3 = 1;
    public static final int RES_Z6 = 27;
    public static final int RES_a1 = 18;
    public static final int RES_a3 = 20;
    public static final int RES_a4 = 2;
    public static final int RES_a5 = 0;
    public static final int RES_a7 = 28;
    public static final int RES_b0 = 0;
    public static final int RES_b1 = 19;
    public static final int RES_b3 = 21;
    public static final int RES_b7 = 29;
    public static final int RES_c0 = 1;
    public static final int RES_c1 = 20;
    public static final int RES_c4 = 0;
    public static final int RES_c7 = 30;
    public static final int RES_d0 = 2;
    public static final int RES_d1 = 21;
    public static final int RES_d3 = 0;
    public static final int RES_d4 = 1;
    public static final int RES_d7 = 31;
    public static final int RES_e1 = 22;
    public static final int RES_e2 = 0;
    public static final int RES_e3 = 1;
    public static final int RES_e4 = 2;
    public static final int RES_e5 = 0;
    public static final int RES_e7 = 32;
    public static final int RES_f0 = 0;
    public static final int RES_f1 = 23;
    public static final int RES_f2 = 1;
    public static final int RES_f3 = 2;
    public static final int RES_f7 = 33;
    public static final int RES_g0 = 1;
    public static final int RES_g1 = 24;
    public static final int RES_g2 = 2;
    public static final int RES_g3 = 3;
    public static final int RES_g7 = 34;
    public static final int RES_h0 = 2;
    public static final int RES_h1 = 25;
    public static final int RES_h4 = 0;
    public static final int RES_h5 = 0;
    public static final int RES_h7 = 35;
    public static final int RES_i0 = 3;
    public static final int RES_i1 = 26;
    public static final int RES_i3 = 1;
    public static final int RES_i4 = 1;
    public static final int RES_i6 = 0;
    public static final int RES_i7 = 36;
    public static final int RES_j0 = 4;
    public static final int RES_j1 = 27;
    public static final int RES_j3 = 2;
    public static final int RES_j4 = 2;
    public static final int RES_j6 = 1;
    public static final int RES_j7 = 37;
    public static final int RES_k0 = 5;
    public static final int RES_k1 = 28;
    public static final int RES_k3 = 3;
    public static final int RES_k4 = 3;
    public static final int RES_k6 = 2;
    public static final int RES_k7 = 38;
    public static final int RES_l0 = 6;
    public static final int RES_l1 = 29;
    public static final int RES_l3 = 4;
    public static final int RES_l4 = 4;
    public static final int RES_l5 = 0;
    public static final int RES_l6 = 3;
    public static final int RES_l7 = 39;
    public static final int RES_m0 = 7;
    public static final int RES_m1 = 30;
    public static final int RES_m3 = 5;
    public static final int RES_m5 = 1;
    public static final int RES_m6 = 4;
    public static final int RES_m7 = 40;
    public static final int RES_n = 0;
    public static final int RES_n0 = 8;
    public static final int RES_n1 = 31;
    public static final int RES_n3 = 7;
    public static final int RES_n5 = 2;
    public static final int RES_n6 = 5;
    public static final int RES_n7 = 41;
    public static final int RES_o = 1;
    public static final int RES_o0 = 9;
    public static final int RES_o1 = 32;
    public static final int RES_o3 = 8;
    public static final int RES_o5 = 3;
    public static final int RES_o6 = 6;
    public static final int RES_o7 = 42;
    public static final int RES_p = 2;
    public static final int RES_p0 = 10;
    public static final int RES_p1 = 33;
    public static final int RES_p3 = 9;
    public static final int RES_p5 = 4;
    public static final int RES_p6 = 7;
    public static final int RES_p7 = 43;
    public static final int RES_q0 = 11;
    public static final int RES_q1 = 34;
    public static final int RES_q3 = 10;
    public static final int RES_q5 = 5;
    public static final int RES_q6 = 8;
    public static final int RES_q7 = 44;
    public static final int RES_r0 = 12;
    public static final int RES_r1 = 35;
    public static final int RES_r5 = 6;
    public static final int RES_r6 = 9;
    public static final int RES_r7 = 45;
    public static final int RES_s0 = 13;
    public static final int RES_s1 = 36;
    public static final int RES_s3 = 0;
    public static final int RES_s5 = 7;
    public static final int RES_s6 = 10;
    public static final int RES_s7 = 46;
    public static final int RES_t0 = 14;
    public static final int RES_t1 = 37;
    public static final int RES_t3 = 1;
    public static final int RES_t5 = 8;
    /**
     * The lowercase run ending in 6 counts RES_i6 to RES_s6 as 0 to 10 and then steps by two:
     * RES_t6 is 12 and RES_u6 is 14. That leaves 11 and 13 unnamed here, although the uppercase
     * RES_J6 and RES_L6 hold exactly those values.
     */
    public static final int RES_t6 = 12;
    public static final int RES_t7 = 47;
    public static final int RES_u0 = 15;
    public static final int RES_u1 = 39;
    public static final int RES_u3 = 2;
    public static final int RES_u5 = 9;
    public static final int RES_u6 = 14;
    public static final int RES_u7 = 48;
    public static final int RES_v0 = 16;
    public static final int RES_v1 = 40;
    public static final int RES_v3 = 3;
    public static final int RES_v7 = 49;
    public static final int RES_w0 = 17;
    public static final int RES_w1 = 41;
    public static final int RES_w3 = 4;
    /**
     * RES_w4 to RES_z4 restart at 0 and reach 3, the same values RES_h4 to RES_k4 hold. Two
     * constants with one value read the same slot of any array they are both used with.
     */
    public static final int RES_w4 = 0;
    public static final int RES_w5 = 0;
    public static final int RES_w6 = 0;
    public static final int RES_w7 = 50;
    /**
     * RES_x, RES_y and RES_z repeat 0, 1 and 2, the values of RES_n, RES_o and RES_p. Whichever
     * name a caller uses, its compiled code holds only the number.
     */
    public static final int RES_x = 0;
    public static final int RES_x0 = 18;
    public static final int RES_x3 = 5;
    public static final int RES_x4 = 1;
    public static final int RES_x5 = 1;
    public static final int RES_x7 = 51;
    public static final int RES_y = 1;
    public static final int RES_y0 = 19;
    public static final int RES_y3 = 6;
    public static final int RES_y4 = 2;
    public static final int RES_y5 = 2;
    public static final int RES_y6 = 0;
    public static final int RES_y7 = 52;
    public static final int RES_z = 2;
    public static final int RES_z0 = 20;
    public static final int RES_z3 = 7;
    public static final int RES_z4 = 3;
    public static final int RES_z5 = 3;
    public static final int RES_z6 = 1;
    public static final int RES_z7 = 53;

    /**
     * Unlike the int constants, the arrays are not constant variables. Each is created by the
     * class's static initializer, which runs the first time the class is initialized, and
     * referring to a RES_ constant alone does not trigger that. STYLEABLE_a has 29 elements in
     * ascending order, so valid positions are 0 to 28; a position of 29 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] STYLEABLE_a = {2130968643, 2130968650, 2130968651, 2130968868, 2130968869, 2130968870, 2130968871, 2130968872, 2130968873, 2130968940, 2130968960, 2130968961, 2130968993, 2130969110, 2130969118, 2130969124, 2130969125, 2130969129, 2130969142, 2130969165, 2130969283, 2130969405, 2130969453, 2130969460, 2130969461, 2130969590, 2130969594, 2130969716, 2130969730};
    /**
     * One element, so 0 is the only position that can be read. The zero-valued constants fit, and
     * any larger value throws.
     */
    public static final int[] STYLEABLE_b = {16842931};
    public static final int[] STYLEABLE_c = {16843071};
    /**
     * An empty array: its length is 0, a loop over it runs no times, and reading any position,
     * even 0, throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] STYLEABLE_d = {};
    /**
     * Six elements, positions 0 to 5. Its first two values equal the first two of STYLEABLE_a, but
     * the two arrays are separate objects, so changing an element of either is not seen through
     * the other.
     */
    public static final int[] STYLEABLE_e = {2130968643, 2130968650, 2130968785, 2130969110, 2130969594, 2130969730};
    public static final int[] STYLEABLE_f = {2130969020, 2130969149};
    /**
     * Eight elements, positions 0 to 7. Its first value, 16842994, is also the value at position 1
     * of STYLEABLE_f6, so one value can sit at different positions in different arrays.
     */
    public static final int[] STYLEABLE_g = {16842994, 2130968715, 2130968718, 2130969272, 2130969273, 2130969401, 2130969539, 2130969547};
    /**
     * Holds exactly the same six values, in the same order, as STYLEABLE_a6. Each array
     * initializer makes its own array, so the two fields are different objects: == between them is
     * false, while java.util.Arrays.equals is true.
     */
    public static final int[] STYLEABLE_h = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 is at position 1 here, at position 0 in STYLEABLE_j, and is the only element of
     * STYLEABLE_b6. A position chosen for one array therefore does not carry over to another, even
     * where the value is shared.
     */
    public static final int[] STYLEABLE_i = {16842960, 16843161};
    public static final int[] STYLEABLE_j = {16843161, 16843849, 16843850, 16843851};
    public static final int[] STYLEABLE_k = {16842964, 16843919, 16844096, 2130968993, 2130969021, 2130969261, 2130969262, 2130969263, 2130969580};
    public static final int[] STYLEABLE_l = {2130969571, 2130969572, 2130969576, 2130969577};
    public static final int[] STYLEABLE_m = {2130969258, 2130969259, 2130969260};
    /**
     * Empty like STYLEABLE_d, yet a separate array object, so the two compare unequal with == even
     * though both have length 0.
     */
    public static final int[] STYLEABLE_q = {};
    public static final int[] STYLEABLE_r = {16843033, 2130969560, 2130969713, 2130969714};
    public static final int[] STYLEABLE_s = {16843074, 2130969707, 2130969708, 2130969709};
    public static final int[] STYLEABLE_t = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * 22 elements, positions 0 to 21. Its value at position 0, 16842804, also opens STYLEABLE_t,
     * STYLEABLE_I0, STYLEABLE_b4, STYLEABLE_i5, STYLEABLE_j5, STYLEABLE_S7 and STYLEABLE_X7.
     */
    public static final int[] STYLEABLE_u = {16842804, 2130968636, 2130968637, 2130968638, 2130968639, 2130968640, 2130968973, 2130968974, 2130968975, 2130968976, 2130968978, 2130968979, 2130968980, 2130968981, 2130968997, 2130969053, 2130969089, 2130969098, 2130969193, 2130969265, 2130969636, 2130969685};
    /**
     * The longest array here, with 127 elements at positions 0 to 126, and its values ascend from
     * start to end. Every int constant in the class is at most 73, so each falls inside it.
     */
    public static final int[] STYLEABLE_v = {16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968613, 2130968615, 2130968616, 2130968617, 2130968618, 2130968634, 2130968688, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968720, 2130968721, 2130968738, 2130968749, 2130968798, 2130968799, 2130968800, 2130968802, 2130968803, 2130968804, 2130968805, 2130968830, 2130968832, 2130968854, 2130968883, 2130968957, 2130968958, 2130968959, 2130968963, 2130968968, 2130968986, 2130968987, 2130968990, 2130968991, 2130968992, 2130969124, 2130969140, 2130969268, 2130969269, 2130969270, 2130969271, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969431, 2130969432, 2130969433, 2130969452, 2130969454, 2130969465, 2130969467, 2130969468, 2130969469, 2130969492, 2130969493, 2130969494, 2130969495, 2130969557, 2130969558, 2130969601, 2130969659, 2130969661, 2130969662, 2130969663, 2130969665, 2130969666, 2130969667, 2130969668, 2130969674, 2130969675, 2130969733, 2130969734, 2130969736, 2130969737, 2130969773, 2130969782, 2130969783, 2130969784, 2130969785, 2130969786, 2130969787, 2130969788, 2130969789, 2130969790, 2130969791};
    public static final int[] STYLEABLE_w = {2130968633, 2130968644, 2130968654, 2130968655, 2130968656, 2130968657, 2130968658, 2130968660, 2130968661, 2130968662, 2130968663, 2130968664, 2130968665, 2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130969126, 2130969127, 2130969192, 2130969341, 2130969345, 2130969411, 2130969413, 2130969771, 2130969772};
    public static final int[] STYLEABLE_Y = {16843065, 2130969115, 2130969143, 2130969148, 2130969353, 2130969531, 2130969533, 2130969745, 2130969748, 2130969755};
    public static final int[] STYLEABLE_Z = {2130968614, 2130968652, 2130968993, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969119, 2130969350, 2130969404, 2130969423, 2130969425, 2130969426, 2130969475};
    public static final int[] STYLEABLE_a0 = {16843072, 2130968860, 2130969159, 2130969498, 2130969506};
    /**
     * STYLEABLE_e0 and STYLEABLE_F5 share their first five values, 16843039 through 2130968677,
     * and differ from position 5 on. At position 5 this array has 2130968678, and STYLEABLE_F5 has
     * 2130968885.
     */
    public static final int[] STYLEABLE_e0 = {16843039, 16843040, 16843840, 2130968652, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968683, 2130968684, 2130968685, 2130968686, 2130969105, 2130969288, 2130969289, 2130969290, 2130969423, 2130969425, 2130969426, 2130969430, 2130969498, 2130969506, 2130969530};
    public static final int[] STYLEABLE_C0 = {2130968619};
    public static final int[] STYLEABLE_D0 = {2130969464, 2130969529};
    public static final int[] STYLEABLE_E0 = {16843071, 16843072, 2130968724, 2130968725, 2130968726, 2130968728, 2130968729, 2130968730, 2130968874, 2130968875, 2130968877, 2130968878, 2130968880};
    public static final int[] STYLEABLE_F0 = {2130968732};
    public static final int[] STYLEABLE_H0 = {16843016, 2130968735, 2130968736, 2130968737};
    /**
     * 42 elements. The pair 2130969498 and 2130969506 sits at positions 37 and 38 here, and the
     * same pair makes up all of STYLEABLE_T3, at positions 0 and 1 there.
     */
    public static final int[] STYLEABLE_I0 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968741, 2130968742, 2130968746, 2130968747, 2130968750, 2130968751, 2130968752, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968765, 2130968766, 2130968767, 2130968769, 2130968778, 2130968779, 2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130969009, 2130969116, 2130969130, 2130969134, 2130969477, 2130969498, 2130969506, 2130969536, 2130969676, 2130969686};
    public static final int[] STYLEABLE_x1 = {2130968740, 2130968761, 2130968762, 2130968763, 2130969496, 2130969548, 2130969549};
    public static final int[] STYLEABLE_y1 = {2130969144, 2130969146, 2130969147};
    public static final int[] STYLEABLE_z1 = {2130968774, 2130968777};
    public static final int[] STYLEABLE_C1 = {2130968775, 2130969319, 2130969497};
    public static final int[] STYLEABLE_G1 = {2130968789, 2130968790, 2130968791, 2130968881, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969038, 2130969100, 2130969344, 2130969486, 2130969488, 2130969581, 2130969716, 2130969718, 2130969719, 2130969726, 2130969729, 2130969732};
    public static final int[] STYLEABLE_H1 = {2130969202, 2130969203};
    public static final int[] STYLEABLE_I1 = {16843173, 16843551, 16844359, 2130968620, 2130969188};
    public static final int[] STYLEABLE_J1 = {16843015, 2130968712, 2130968722, 2130968723};
    /**
     * 109 elements. STYLEABLE_N1 agrees with this array for positions 0 to 12 only: N1 inserts
     * 16843189 and 16843190 at positions 13 and 14, so every later shared value sits two places
     * further on in N1. For example, 16843551 is at position 13 here and at 15 there.
     */
    public static final int[] STYLEABLE_K1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968625, 2130968672, 2130968673, 2130968674, 2130968734, 2130968864, 2130968972, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969395, 2130969396, 2130969439, 2130969446, 2130969759, 2130969761, 2130969774};
    /**
     * 90 elements, positions 0 to 89. It shares long stretches of values with STYLEABLE_K1 at
     * different positions: 16843039, for example, is at position 7 here but at 9 in STYLEABLE_K1.
     */
    public static final int[] STYLEABLE_L1 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968672, 2130968673, 2130968674, 2130968734, 2130968861, 2130968864, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969196, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969257};
    public static final int[] STYLEABLE_M1 = {2130968866, 2130969450};
    /**
     * 111 elements, ending at 2130969761 where STYLEABLE_K1 ends at 2130969774. It also holds
     * 2130968956, which STYLEABLE_K1 lacks.
     */
    public static final int[] STYLEABLE_N1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968625, 2130968672, 2130968673, 2130968674, 2130968734, 2130968864, 2130968956, 2130968972, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969395, 2130969396, 2130969439, 2130969446, 2130969759, 2130969761};
    public static final int[] STYLEABLE_O1 = {2130969187, 2130969579};
    public static final int[] STYLEABLE_P1 = {16842931, 2130969199, 2130969200, 2130969201, 2130969246, 2130969255, 2130969256};
    public static final int[] STYLEABLE_Q1 = {2130968632, 2130968914, 2130968920, 2130968921, 2130968926, 2130968934, 2130968939, 2130968941, 2130968944};
    public static final int[] STYLEABLE_R1 = {2130968630, 2130968631, 2130968671, 2130968797, 2130968977, 2130969104, 2130969556, 2130969688};
    public static final int[] STYLEABLE_S1 = {2130968993};
    public static final int[] STYLEABLE_T1 = {2130968788, 2130968993, 2130969031, 2130969032, 2130969116, 2130969536, 2130969540};
    public static final int[] STYLEABLE_U1 = {2130968675, 2130968676};
    public static final int[] STYLEABLE_X1 = {16842766, 2130968652, 2130968653, 2130968687, 2130968993, 2130969009, 2130969046, 2130969047, 2130969116, 2130969128, 2130969343, 2130969459, 2130969477, 2130969498, 2130969506, 2130969536, 2130969767};
    /**
     * A single value, the same one STYLEABLE_U1 holds at position 0.
     */
    public static final int[] STYLEABLE_Y1 = {2130968675};
    public static final int[] STYLEABLE_a2 = {2130969176, 2130969266};
    public static final int[] STYLEABLE_b2 = {2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096};
    public static final int[] STYLEABLE_c2 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969088, 2130969097, 2130969098, 2130969099, 2130969766};
    public static final int[] STYLEABLE_d2 = {16843017, 16843264, 2130969102};
    public static final int[] STYLEABLE_h2 = {16842755, 16842960, 16842961};
    public static final int[] STYLEABLE_i2 = {16842755, 16842961};
    public static final int[] STYLEABLE_j2 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] STYLEABLE_k2 = {16843173, 16844052};
    public static final int[] STYLEABLE_l2 = {2130968622, 2130968706, 2130968882, 2130968903, 2130969421, 2130969478, 2130969479, 2130969480, 2130969776};
    public static final int[] STYLEABLE_m2 = {2130969288, 2130969289, 2130969290, 2130969423, 2130969425, 2130969426, 2130969428, 2130969430};
    public static final int[] STYLEABLE_n2 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968907, 2130969103, 2130969395, 2130969397, 2130969759, 2130969761};
    /**
     * STYLEABLE_o2 and STYLEABLE_q2 each have 20 elements and match at positions 0 to 15, then
     * part. From position 16 this array holds 2130969778 to 2130969781, while STYLEABLE_q2 holds
     * 2130969777 to 2130969780, so position 16 gives different values in the two.
     */
    public static final int[] STYLEABLE_o2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968907, 2130969103, 2130969395, 2130969397, 2130969759, 2130969761, 2130969778, 2130969779, 2130969780, 2130969781};
    public static final int[] STYLEABLE_p2 = {2130968907, 2130968972, 2130969103, 2130969185, 2130969397, 2130969439, 2130969441, 2130969442, 2130969443, 2130969444, 2130969550, 2130969759};
    public static final int[] STYLEABLE_q2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968907, 2130969103, 2130969395, 2130969397, 2130969759, 2130969761, 2130969777, 2130969778, 2130969779, 2130969780};
    public static final int[] STYLEABLE_r2 = {2130969103, 2130969397, 2130969398, 2130969399, 2130969414, 2130969416, 2130969417, 2130969763, 2130969764, 2130969765};
    public static final int[] STYLEABLE_s2 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968672, 2130968673, 2130968674, 2130968734, 2130968864, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969342, 2130969347, 2130969352, 2130969356};
    public static final int[] STYLEABLE_t2 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968961, 2130968966, 2130969348, 2130969534};
    public static final int[] STYLEABLE_u2 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] STYLEABLE_v2 = {2130969141, 2130969145, 2130969754};
    public static final int[] STYLEABLE_w2 = {16843436, 16843437};
    public static final int[] STYLEABLE_x2 = {2130968645, 2130968646, 2130968647, 2130968648, 2130968652};
    public static final int[] STYLEABLE_y2 = {2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296};
    public static final int[] STYLEABLE_z2 = {16843296, 16843916, 2130968985, 2130969543, 2130969544, 2130969545, 2130969546};
    public static final int[] STYLEABLE_H2 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968652, 2130968653, 2130968891, 2130968993, 2130969129, 2130969131, 2130969132, 2130969133, 2130969135, 2130969136, 2130969477, 2130969498, 2130969506, 2130969582, 2130969583, 2130969731};
    public static final int[] STYLEABLE_c3 = {16842766, 2130968739, 2130969496, 2130969549};
    public static final int[] STYLEABLE_h3 = {16843277, 2130968652, 2130968945, 2130968946, 2130968947, 2130968948, 2130969410, 2130969466, 2130969792, 2130969793, 2130969794};
    public static final int[] STYLEABLE_r3 = {16843191, 16843192, 16843193, 16843194, 2130969157, 2130969169, 2130969170, 2130969177, 2130969178, 2130969183};
    public static final int[] STYLEABLE_C3 = {16843237, 2130968727, 2130968741, 2130968743, 2130968744, 2130968745, 2130968746, 2130969477, 2130969498, 2130969506, 2130969573, 2130969582, 2130969583};
    public static final int[] STYLEABLE_D3 = {16843015, 2130968712, 2130968714, 2130968716, 2130968717, 2130968722, 2130968733, 2130968748, 2130969010, 2130969017, 2130969769};
    public static final int[] STYLEABLE_O3 = {2130969574, 2130969575};
    public static final int[] STYLEABLE_P3 = {2130968962, 2130968964, 2130968965, 2130968967, 2130969194};
    /**
     * Two elements. Its value at position 1, 2130969769, is also the entire content of
     * STYLEABLE_e6 and the last value of STYLEABLE_D3.
     */
    public static final int[] STYLEABLE_Q3 = {2130968722, 2130969769};
    public static final int[] STYLEABLE_T3 = {2130969498, 2130969506};
    public static final int[] STYLEABLE_W3 = {2130969692, 2130969693, 2130969694, 2130969695, 2130969749, 2130969750, 2130969751};
    /**
     * STYLEABLE_X3 and STYLEABLE_b4 differ only at position 0; positions 1 and 2 hold the same
     * values in both.
     */
    public static final int[] STYLEABLE_X3 = {16843958, 16844159, 2130969265};
    public static final int[] STYLEABLE_b4 = {16842804, 16844159, 2130969265};
    public static final int[] STYLEABLE_f4 = {2130968652, 2130968776, 2130969186};
    public static final int[] STYLEABLE_g4 = {2130969284, 2130969286, 2130969404, 2130969591, 2130969717};
    public static final int[] STYLEABLE_m4 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] STYLEABLE_n4 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968621, 2130968867, 2130969135, 2130969136, 2130969412, 2130969532, 2130969739};
    public static final int[] STYLEABLE_o4 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969458, 2130969584};
    public static final int[] STYLEABLE_p4 = {2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362};
    public static final int[] STYLEABLE_q4 = {2130968625, 2130968972, 2130969394, 2130969396, 2130969439, 2130969759};
    public static final int[] STYLEABLE_r4 = {2130969415, 2130969418};
    public static final int[] STYLEABLE_s4 = {2130968628, 2130968904, 2130969196, 2130969363, 2130969395, 2130969537};
    public static final int[] STYLEABLE_t4 = {2130968949, 2130969197};
    public static final int[] STYLEABLE_u4 = {2130969633, 2130969634, 2130969635};
    public static final int[] STYLEABLE_v4 = {16843093, 16843097, 16843173, 2130969287, 2130969498};
    public static final int[] STYLEABLE_B4 = {2130968612, 2130968652, 2130968993, 2130969155, 2130969156, 2130969161, 2130969162, 2130969166, 2130969167, 2130969168, 2130969180, 2130969181, 2130969182, 2130969183, 2130969191, 2130969349};
    public static final int[] STYLEABLE_S4 = {2130969109, 2130969164, 2130969351, 2130969423, 2130969428, 2130969430, 2130969498, 2130969506};
    public static final int[] STYLEABLE_T4 = {16842931, 16842964, 16842973, 16843039, 2130968690, 2130968964, 2130968965, 2130968983, 2130968993, 2130969109, 2130969156, 2130969158, 2130969160, 2130969161, 2130969162, 2130969163, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969179, 2130969181, 2130969183, 2130969184, 2130969349, 2130969498, 2130969506, 2130969585, 2130969586, 2130969587, 2130969588, 2130969740};
    public static final int[] STYLEABLE_U4 = {2130968773, 2130969632};
    public static final int[] STYLEABLE_V4 = {2130968969, 2130968970, 2130968971, 2130969264, 2130969338, 2130969346, 2130969400, 2130969408, 2130969419, 2130969741, 2130969742, 2130969743};
    public static final int[] STYLEABLE_W4 = {16843126, 16843465, 2130969420};
    public static final int[] STYLEABLE_X4 = {2130969570};
    public static final int[] STYLEABLE_Y4 = {16842972, 16843551, 2130969235, 2130969395, 2130969774};
    public static final int[] STYLEABLE_Z4 = {2130969319};
    public static final int[] STYLEABLE_b5 = {2130969354, 2130969770};
    public static final int[] STYLEABLE_c5 = {2130969422, 2130969429};
    public static final int[] STYLEABLE_d5 = {16842948, 16842987, 16842993, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969198, 2130969476, 2130969555, 2130969561};
    public static final int[] STYLEABLE_f5 = {2130969150};
    public static final int[] STYLEABLE_g5 = {2130968682};
    public static final int[] STYLEABLE_i5 = {16842804, 16843087, 16843088, 2130968652, 2130968950, 2130968952, 2130968993, 2130969101, 2130969117, 2130969404, 2130969582, 2130969583, 2130969715};
    /**
     * 29 elements, the same length as STYLEABLE_a, though the contents differ. Equal length is no
     * sign that positions line up between two arrays.
     */
    public static final int[] STYLEABLE_j5 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968623, 2130968624, 2130968635, 2130968642, 2130968652, 2130968778, 2130968859, 2130968951, 2130969106, 2130969109, 2130969117, 2130969137, 2130969195, 2130969462, 2130969463, 2130969489, 2130969490, 2130969491, 2130969589, 2130969598, 2130969768, 2130969775};
    public static final int[] STYLEABLE_k5 = {2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968892, 2130968893, 2130968894, 2130968895, 2130968896};
    public static final int[] STYLEABLE_v5 = {2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130969498, 2130969506, 2130969582, 2130969583};
    public static final int[] STYLEABLE_F5 = {16843039, 16843040, 16843840, 2130968652, 2130968677, 2130968885, 2130969498, 2130969506};
    public static final int[] STYLEABLE_L5 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969107, 2130969108, 2130969189, 2130969190, 2130969355, 2130969689, 2130969690, 2130969691, 2130969696, 2130969697, 2130969698, 2130969702, 2130969703, 2130969704, 2130969705, 2130969706, 2130969710, 2130969711, 2130969712, 2130969745, 2130969746, 2130969747, 2130969752, 2130969753, 2130969754};
    public static final int[] STYLEABLE_M5 = {2130969552, 2130969553, 2130969554};
    public static final int[] STYLEABLE_N5 = {16843039, 2130968610, 2130968626, 2130968649, 2130968652, 2130968653, 2130968993, 2130969339, 2130969498, 2130969506};
    public static final int[] STYLEABLE_Y5 = {16842930, 16843126, 16843131, 16843362, 2130969453};
    public static final int[] STYLEABLE_Z5 = {16842960, 2130968865};
    public static final int[] STYLEABLE_a6 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] STYLEABLE_b6 = {16843161};
    public static final int[] STYLEABLE_c6 = {2130968953};
    public static final int[] STYLEABLE_d6 = {16843044, 16843045, 16843074, 2130969538, 2130969559, 2130969599, 2130969600, 2130969602, 2130969699, 2130969700, 2130969701, 2130969744, 2130969756, 2130969757};
    public static final int[] STYLEABLE_e6 = {2130969769};
    public static final int[] STYLEABLE_f6 = {16842754, 16842994, 16843087};
    /**
     * 27 elements, positions 0 to 26. The values 2130969625 and 2130969628 are missing from an
     * otherwise consecutive run, so later values sit earlier than counting from 2130969603 would
     * give. For example, 2130969629 is at position 24, not 26.
     */
    public static final int[] STYLEABLE_g6 = {2130969603, 2130969604, 2130969605, 2130969606, 2130969607, 2130969608, 2130969609, 2130969610, 2130969611, 2130969612, 2130969613, 2130969614, 2130969615, 2130969616, 2130969617, 2130969618, 2130969619, 2130969620, 2130969621, 2130969622, 2130969623, 2130969624, 2130969626, 2130969627, 2130969629, 2130969630, 2130969631};
    public static final int[] STYLEABLE_h6 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969089, 2130969098, 2130969636, 2130969685};
    public static final int[] STYLEABLE_v6 = {2130969680};
    /**
     * 74 elements, positions 0 to 73. 73 is also the largest value among the int constants, so any
     * of them can be read from this array without going out of range.
     */
    public static final int[] STYLEABLE_x6 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968897, 2130968898, 2130968899, 2130968900, 2130968901, 2130968902, 2130968905, 2130968906, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969018, 2130969019, 2130969022, 2130969111, 2130969112, 2130969113, 2130969114, 2130969120, 2130969121, 2130969122, 2130969123, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969447, 2130969448, 2130969449, 2130969455, 2130969456, 2130969457, 2130969498, 2130969506, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567, 2130969568, 2130969569, 2130969595, 2130969596, 2130969597};
    public static final int[] STYLEABLE_S7 = {16842804, 2130969007, 2130969008};
    /**
     * 30 elements. 2130968868 through 2130968873 sit at positions 5 to 10 here but at 3 to 8 in
     * STYLEABLE_a.
     */
    public static final int[] STYLEABLE_W7 = {16842927, 16843072, 2130968713, 2130968786, 2130968787, 2130968868, 2130968869, 2130968870, 2130968871, 2130968872, 2130968873, 2130969283, 2130969285, 2130969340, 2130969349, 2130969402, 2130969403, 2130969453, 2130969590, 2130969592, 2130969593, 2130969716, 2130969720, 2130969721, 2130969722, 2130969723, 2130969724, 2130969725, 2130969727, 2130969728};
    public static final int[] STYLEABLE_X7 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968652, 2130969535};
    /**
     * Eleven elements, all of which also occur in STYLEABLE_K1. There they sit at positions 14 to
     * 22, 25 and 26, instead of 0 to 10 as here.
     */
    public static final int[] STYLEABLE_Y7 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
    public static final int[] STYLEABLE_Z7 = {16842960, 2130968641, 2130968862, 2130968863, 2130968988, 2130969197, 2130969392, 2130969439, 2130969562, 2130969758, 2130969760};
    public static final int[] STYLEABLE_a8 = {2130968865, 2130969471, 2130969472, 2130969473, 2130969474};
    public static final int[] STYLEABLE_b8 = {16842752, 16842970, 2130969424, 2130969427, 2130969687};
    public static final int[] STYLEABLE_c8 = {16842964, 2130968652, 2130968653};
    /**
     * One element, 16842948, the same value that opens STYLEABLE_K1, STYLEABLE_L1, STYLEABLE_N1,
     * STYLEABLE_s2 and STYLEABLE_d5.
     */
    public static final int[] STYLEABLE_d8 = {16842948};
    /**
     * The last array, three elements in ascending order. As with every array field here, final
     * fixes only the reference. An element assignment through it changes what all readers of that
     * shared array see.
     */
    public static final int[] STYLEABLE_e8 = {16842960, 16842994, 16842995};
}
