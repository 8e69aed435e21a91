/*
 * Holds two kinds of lookup data: int index constants and int arrays of attribute id values. All
 * of them get their values once, in the single static initializer at the end of the class. The
 * class has no methods, so the code that reads these fields decides which array an index constant
 * is used with. The index constants range from 0 to 73, and an index is usable only with an array
 * whose length is greater than it. Every field is a blank final set in that initializer rather
 * than at its declaration, so none is a compile-time constant, and the first read of any of them
 * triggers class initialization.
 */
package app.resources;

// Styleable attribute id arrays and the index constants into them.
public final class ResourceIds {
  /**
   * Blank final: its value comes only from the static block below. The compiler rejects the class
   * if a blank final static field is left unassigned there or assigned twice, so adding or
   * removing a field here means adding or removing its assignment too. Because it has no constant
   * initializer at the declaration, it cannot be a switch case label or an annotation element
   * value. Other classes read its value at run time instead of having it copied into their own
   * code.
   */
  public static final int A;

  /**
   * A1, B1 and C1 take 0, 1 and 2, one of many short runs here that start again at zero. Many
   * fields share a value (A1, B5, D0 and G0 are all 0), so equal values do not tell which array a
   * constant belongs with.
   */
  public static final int A1;

  public static final int A3;

  public static final int A4;

  public static final int A6;

  public static final int A7;

  public static final int B;

  public static final int B1;

  public static final int B3;

  public static final int B4;

  public static final int B5;

  public static final int B6;

  public static final int B7;

  public static final int C;

  public static final int C1;

  public static final int C3;

  public static final int C4;

  public static final int C5;

  public static final int C6;

  public static final int C7;

  public static final int D;

  public static final int D0;

  public static final int D5;

  public static final int D6;

  public static final int D7;

  public static final int E;

  public static final int E3;

  public static final int E5;

  public static final int E6;

  public static final int E7;

  public static final int F;

  public static final int F3;

  public static final int F5;

  public static final int F6;

  public static final int F7;

  public static final int G;

  public static final int G0;

  public static final int G3;

  public static final int G5;

  public static final int G6;

  public static final int G7;

  public static final int H;

  public static final int H0;

  public static final int H3;

  public static final int H5;

  public static final int H6;

  public static final int H7;

  public static final int I;

  public static final int I0;

  public static final int I3;

  public static final int I5;

  public static final int I6;

  public static final int I7;

  public static final int J;

  public static final int J0;

  public static final int J3;

  public static final int J5;

  public static final int J7;

  public static final int K;

  public static final int K0;

  public static final int K3;

  public static final int K5;

  public static final int K6;

  public static final int K7;

  public static final int L;

  public static final int L0;

  public static final int L3;

  public static final int L7;

  public static final int M;

  public static final int M0;

  public static final int M2;

  public static final int M3;

  public static final int M6;

  public static final int M7;

  public static final int N;

  public static final int N0;

  public static final int N2;

  public static final int N3;

  public static final int N6;

  public static final int N7;

  public static final int O;

  public static final int O0;

  public static final int O2;

  public static final int O6;

  public static final int O7;

  public static final int P;

  public static final int P0;

  public static final int P2;

  public static final int P6;

  public static final int P7;

  public static final int Q;

  public static final int Q0;

  public static final int Q2;

  public static final int Q3;

  public static final int Q6;

  public static final int Q7;

  public static final int R;

  public static final int R0;

  public static final int R2;

  public static final int R3;

  public static final int R6;

  public static final int R7;

  public static final int S;

  public static final int S0;

  public static final int S1;

  public static final int S2;

  public static final int S3;

  public static final int S6;

  public static final int S7;

  public static final int T;

  public static final int T0;

  public static final int T1;

  public static final int T3;

  public static final int T6;

  public static final int T7;

  public static final int U;

  public static final int U0;

  public static final int U2;

  public static final int U3;

  public static final int U5;

  public static final int U6;

  public static final int U7;

  public static final int V;

  public static final int V0;

  public static final int V1;

  public static final int V2;

  public static final int V3;

  public static final int V5;

  public static final int V6;

  public static final int V7;

  public static final int W;

  public static final int W0;

  public static final int W1;

  public static final int W2;

  public static final int W3;

  public static final int W4;

  public static final int W5;

  public static final int W6;

  public static final int W7;

  public static final int X;

  public static final int X0;

  public static final int X1;

  public static final int X2;

  public static final int X3;

  public static final int X5;

  public static final int X6;

  public static final int X7;

  /**
   * Uppercase single-letter int names stop at X, because Y and Z are declared further down as int
   * arrays. The Y and Z ints therefore all carry a digit suffix.
   */
  public static final int Y0;

  public static final int Y1;

  public static final int Y2;

  public static final int Y3;

  public static final int Y5;

  public static final int Y6;

  public static final int Y7;

  public static final int Z0;

  public static final int Z1;

  public static final int Z2;

  public static final int Z3;

  public static final int Z5;

  public static final int Z6;

  public static final int Z7;

  /**
   * Bare lowercase names follow a type pattern: a to m and q to w are int arrays, while n, o, p
   * and x, y, z are ints. A name that differs from another only by a trailing digit, such as a and
   * a1, can therefore have a different type.
   */
  public static final int a1;

  public static final int a2;

  public static final int a3;

  public static final int a5;

  public static final int a6;

  public static final int a7;

  public static final int a8;

  public static final int b1;

  public static final int b2;

  public static final int b3;

  public static final int b6;

  public static final int b7;

  public static final int b8;

  public static final int c0;

  public static final int c1;

  public static final int c2;

  public static final int c3;

  public static final int c4;

  public static final int c6;

  public static final int c7;

  public static final int c8;

  public static final int d0;

  public static final int d1;

  public static final int d2;

  public static final int d3;

  public static final int d4;

  public static final int d5;

  public static final int d6;

  public static final int d7;

  public static final int d8;

  public static final int e0;

  public static final int e1;

  public static final int e2;

  public static final int e3;

  public static final int e4;

  public static final int e6;

  public static final int e7;

  public static final int e8;

  public static final int f0;

  public static final int f1;

  public static final int f2;

  public static final int f3;

  public static final int f4;

  public static final int f6;

  public static final int f7;

  public static final int f8;

  public static final int g0;

  public static final int g1;

  public static final int g2;

  public static final int g3;

  public static final int g4;

  public static final int g6;

  public static final int g7;

  public static final int h0;

  public static final int h1;

  public static final int h2;

  public static final int h3;

  public static final int h5;

  public static final int h6;

  public static final int h7;

  public static final int h8;

  public static final int i0;

  public static final int i1;

  public static final int i2;

  public static final int i3;

  public static final int i4;

  public static final int i5;

  public static final int i6;

  public static final int i7;

  public static final int i8;

  public static final int j0;

  public static final int j1;

  public static final int j2;

  public static final int j3;

  public static final int j4;

  public static final int j5;

  public static final int j6;

  public static final int j7;

  public static final int j8;

  public static final int k0;

  public static final int k1;

  public static final int k3;

  public static final int k5;

  public static final int k6;

  public static final int k7;

  public static final int l0;

  public static final int l1;

  public static final int l2;

  public static final int l3;

  public static final int l4;

  public static final int l5;

  public static final int l6;

  public static final int l7;

  public static final int m0;

  public static final int m1;

  public static final int m3;

  public static final int m4;

  public static final int m5;

  public static final int m6;

  public static final int m7;

  public static final int n;

  public static final int n0;

  public static final int n1;

  public static final int n3;

  public static final int n5;

  public static final int n6;

  public static final int n7;

  public static final int o;

  public static final int o0;

  public static final int o1;

  public static final int o5;

  public static final int o6;

  public static final int o7;

  public static final int p;

  public static final int p0;

  public static final int p1;

  public static final int p3;

  public static final int p4;

  public static final int p5;

  public static final int p6;

  public static final int p7;

  public static final int q0;

  public static final int q1;

  public static final int q2;

  public static final int q3;

  public static final int q4;

  public static final int q5;

  public static final int q6;

  public static final int q7;

  public static final int r0;

  public static final int r1;

  public static final int r2;

  public static final int r3;

  public static final int r4;

  public static final int r6;

  public static final int r7;

  public static final int s0;

  public static final int s1;

  public static final int s2;

  public static final int s3;

  public static final int s6;

  public static final int s7;

  public static final int t0;

  public static final int t1;

  public static final int t4;

  public static final int t5;

  public static final int t6;

  public static final int t7;

  public static final int u0;

  public static final int u3;

  public static final int u4;

  public static final int u5;

  public static final int u6;

  public static final int u7;

  public static final int v0;

  public static final int v3;

  public static final int v4;

  public static final int v5;

  public static final int v7;

  public static final int w0;

  public static final int w3;

  public static final int w5;

  public static final int w6;

  public static final int w7;

  public static final int x;

  public static final int x0;

  public static final int x1;

  public static final int x3;

  public static final int x5;

  public static final int x6;

  public static final int x7;

  public static final int y;

  public static final int y0;

  public static final int y1;

  public static final int y3;

  public static final int y4;

  public static final int y6;

  public static final int y7;

  public static final int z;

  public static final int z3;

  public static final int z4;

  public static final int z6;

  public static final int z7;

  /**
   * First of the array fields. final fixes only which array the field refers to; each array object
   * is created once in the static block, and every read of the field returns that same object.
   */
  public static final int[] a;

  public static final int[] b;

  public static final int[] c;

  /**
   * Set below to an empty array, so d is not null but d.length is 0. A loop over it runs zero
   * times, and d[0] already throws ArrayIndexOutOfBoundsException.
   */
  public static final int[] d;

  public static final int[] e;

  public static final int[] f;

  public static final int[] g;

  /**
   * h and N5 are filled with the same six values in the same order but are separate array objects,
   * so h == N5 is false while java.util.Arrays.equals(h, N5) is true.
   */
  public static final int[] h;

  public static final int[] i;

  public static final int[] j;

  public static final int[] k;

  public static final int[] l;

  public static final int[] m;

  /**
   * Like d, assigned a zero-length array: q is not null, q.length is 0, and any index into it
   * throws.
   */
  public static final int[] q;

  public static final int[] r;

  public static final int[] s;

  public static final int[] t;

  public static final int[] u;

  public static final int[] v;

  public static final int[] w;

  public static final int[] Y;

  public static final int[] Z;

  public static final int[] a0;

  public static final int[] b0;

  public static final int[] z0;

  public static final int[] A0;

  public static final int[] B0;

  public static final int[] C0;

  public static final int[] E0;

  public static final int[] F0;

  public static final int[] u1;

  public static final int[] v1;

  public static final int[] w1;

  public static final int[] z1;

  public static final int[] D1;

  public static final int[] E1;

  public static final int[] F1;

  public static final int[] G1;

  public static final int[] H1;

  public static final int[] I1;

  public static final int[] J1;

  public static final int[] K1;

  public static final int[] L1;

  public static final int[] M1;

  public static final int[] N1;

  public static final int[] O1;

  public static final int[] P1;

  public static final int[] Q1;

  public static final int[] R1;

  public static final int[] U1;

  public static final int[] k2;

  public static final int[] m2;

  public static final int[] n2;

  public static final int[] o2;

  public static final int[] p2;

  public static final int[] t2;

  public static final int[] u2;

  public static final int[] v2;

  public static final int[] w2;

  public static final int[] x2;

  public static final int[] y2;

  public static final int[] z2;

  public static final int[] A2;

  public static final int[] B2;

  public static final int[] C2;

  public static final int[] D2;

  public static final int[] E2;

  public static final int[] F2;

  public static final int[] G2;

  public static final int[] H2;

  public static final int[] I2;

  public static final int[] J2;

  public static final int[] K2;

  public static final int[] L2;

  public static final int[] T2;

  public static final int[] o3;

  public static final int[] t3;

  public static final int[] D3;

  public static final int[] O3;

  public static final int[] P3;

  public static final int[] a4;

  public static final int[] b4;

  public static final int[] h4;

  public static final int[] k4;

  public static final int[] n4;

  public static final int[] o4;

  public static final int[] s4;

  public static final int[] w4;

  public static final int[] x4;

  public static final int[] D4;

  public static final int[] E4;

  public static final int[] F4;

  public static final int[] G4;

  public static final int[] H4;

  public static final int[] I4;

  public static final int[] J4;

  public static final int[] K4;

  public static final int[] L4;

  public static final int[] M4;

  public static final int[] N4;

  public static final int[] O4;

  public static final int[] P4;

  public static final int[] Q4;

  public static final int[] R4;

  public static final int[] S4;

  public static final int[] T4;

  public static final int[] U4;

  public static final int[] V4;

  public static final int[] X4;

  public static final int[] Y4;

  public static final int[] Z4;

  public static final int[] b5;

  public static final int[] c5;

  public static final int[] e5;

  public static final int[] f5;

  public static final int[] g5;

  public static final int[] r5;

  public static final int[] s5;

  public static final int[] y5;

  public static final int[] z5;

  public static final int[] A5;

  public static final int[] L5;

  public static final int[] M5;

  public static final int[] N5;

  public static final int[] O5;

  public static final int[] P5;

  public static final int[] Q5;

  public static final int[] R5;

  public static final int[] S5;

  public static final int[] T5;

  public static final int[] v6;

  public static final int[] J6;

  public static final int[] L6;

  public static final int[] g8;

  public static final int[] k8;

  public static final int[] l8;

  public static final int[] m8;

  public static final int[] n8;

  public static final int[] o8;

  public static final int[] p8;

  public static final int[] q8;

  public static final int[] r8;

  public static final int[] s8;

  static {
    // Runs once, at class initialization, and is the only place any field here receives its value.
    // Every assignment stores a literal and depends on no other field, so their order has no
    // effect on the result. The single-letter uppercase ints run from A = 3 through X = 26, one
    // apart, while 0 to 2 go to n, o, p and again to x, y, z below.
    A = 3;
    A1 = 0;
    // A3, B3 and C3 take 8 to 10, the same values that M3 = 8, N3 = 9 and X3 = 8, Y3 = 9, Z3 = 10
    // take in later runs.
    A3 = 8;
    A4 = 2;
    // A6 through G6 go from 4 to 10, one step apart; H6 is where that run breaks.
    A6 = 4;
    // The suffix-7 ints climb from a7 = 14 to z7 = 39 further down, continue here from A7 = 40 to
    // Z7 = 67, then run a8 = 68 to f8 = 73. The only gaps are 62 and 63, since V7 = 61 is followed
    // by W7 = 64. So 73, the largest index value in the class, belongs to f8.
    A7 = 40;
    B = 4;
    B1 = 1;
    B3 = 9;
    B4 = 3;
    // B5 to K5 count 0 to 9. Later, U5 to Z5 restart at 0 to 5, a5 is 0 again, and h5 to q5 repeat
    // 0 to 9, so the same small number appears under many names.
    B5 = 0;
    B6 = 5;
    B7 = 41;
    C = 5;
    C1 = 2;
    C3 = 10;
    C4 = 4;
    C5 = 1;
    C6 = 6;
    C7 = 42;
    D = 6;
    // D0 and G0 are both 0. From G0 the suffix-0 ints rise to Z0 = 20, skipping only 2 (H0 = 1, I0
    // = 3). The count carries on from a1 = 21 to t1 = 41, skipping only 38 (q1 = 37, r1 = 39).
    D0 = 0;
    D5 = 2;
    D6 = 7;
    D7 = 43;
    E = 7;
    // E3 to N3 run 0 to 9 without a gap, so M3 = 8 and N3 = 9 repeat the values of A3 and B3.
    E3 = 0;
    E5 = 3;
    E6 = 8;
    E7 = 44;
    F = 8;
    F3 = 1;
    F5 = 4;
    F6 = 9;
    F7 = 45;
    G = 9;
    G0 = 0;
    G3 = 2;
    G5 = 5;
    G6 = 10;
    G7 = 46;
    H = 10;
    H0 = 1;
    H3 = 3;
    H5 = 6;
    // Here the run that A6 began breaks: G6 = 10 is followed by H6 = 12 and I6 = 14, so 11 and 13
    // get no name in it, and K6 then restarts at 0.
    H6 = 12;
    H7 = 47;
    I = 11;
    I0 = 3;
    I3 = 4;
    I5 = 7;
    I6 = 14;
    I7 = 48;
    J = 12;
    J0 = 4;
    J3 = 5;
    J5 = 8;
    J7 = 49;
    K = 13;
    K0 = 5;
    K3 = 6;
    K5 = 9;
    K6 = 0;
    K7 = 50;
    L = 14;
    L0 = 6;
    L3 = 7;
    L7 = 51;
    M = 15;
    M0 = 7;
    // M2 to S2 count 0 to 6. U2 to Z2 restart at 0 to 5, and a2 begins again at 5 instead of
    // continuing on from Z2.
    M2 = 0;
    M3 = 8;
    // M6 to Z6 count 0 to 13, one apart. This is a separate run from A6 to I6, even though both
    // contain values such as 4 and 10.
    M6 = 0;
    M7 = 52;
    N = 16;
    N0 = 8;
    N2 = 1;
    N3 = 9;
    N6 = 1;
    N7 = 53;
    O = 17;
    O0 = 9;
    O2 = 2;
    O6 = 2;
    O7 = 54;
    P = 18;
    P0 = 10;
    P2 = 3;
    P6 = 3;
    P7 = 55;
    Q = 19;
    Q0 = 11;
    Q2 = 4;
    // Q3 to Z3 run 0 to 10 but skip 5: U3 = 4 is followed by V3 = 6, so no name in this run
    // carries 5.
    Q3 = 0;
    Q6 = 4;
    Q7 = 56;
    R = 20;
    R0 = 12;
    R2 = 5;
    R3 = 1;
    R6 = 5;
    R7 = 57;
    S = 21;
    S0 = 13;
    // S1 and T1 take 0 and 1, then V1 restarts at 0 and V1 to Z1 count up to 4.
    S1 = 0;
    S2 = 6;
    S3 = 2;
    S6 = 6;
    S7 = 58;
    T = 22;
    T0 = 14;
    T1 = 1;
    T3 = 3;
    T6 = 7;
    T7 = 59;
    U = 23;
    U0 = 15;
    U2 = 0;
    U3 = 4;
    U5 = 0;
    U6 = 8;
    U7 = 60;
    V = 24;
    V0 = 16;
    V1 = 0;
    V2 = 1;
    V3 = 6;
    V5 = 1;
    V6 = 9;
    V7 = 61;
    W = 25;
    W0 = 17;
    W1 = 1;
    W2 = 2;
    W3 = 7;
    // The suffix-4 ints form short runs that each begin at 0: W4 alone, c4 to g4, i4 and j4, l4
    // and m4, p4 to r4, t4 to v4, and y4 and z4. Only A4 to C4 begin elsewhere, at 2.
    W4 = 0;
    W5 = 2;
    W6 = 10;
    W7 = 64;
    X = 26;
    X0 = 18;
    X1 = 2;
    X2 = 3;
    X3 = 8;
    X5 = 3;
    X6 = 11;
    X7 = 65;
    Y0 = 19;
    Y1 = 3;
    Y2 = 4;
    Y3 = 9;
    Y5 = 4;
    Y6 = 12;
    Y7 = 66;
    Z0 = 20;
    Z1 = 4;
    Z2 = 5;
    Z3 = 10;
    Z5 = 5;
    Z6 = 13;
    Z7 = 67;
    a1 = 21;
    // a2 to h2 count 5 to 12, starting at the same 5 that Z2 just took; i2 is where this run
    // breaks.
    a2 = 5;
    // a3 to k3 run 6 to 16. l3 then jumps to 19, leaving 17 and 18 unnamed, and m3 = 20 and n3 =
    // 21 end the run.
    a3 = 6;
    a5 = 0;
    // a6 to u6 count 6 to 26, one apart; w6 to z6 later restart at 0 to 3.
    a6 = 6;
    // Lower part of the suffix-7 run, 14 up to z7 = 39; the upper part begins at A7 = 40.
    a7 = 14;
    a8 = 68;
    b1 = 22;
    b2 = 6;
    b3 = 7;
    b6 = 7;
    b7 = 15;
    b8 = 69;
    // c0 to x0 count 0 to 21, one apart. y0 then takes 23, so 22 has no name in this run.
    c0 = 0;
    c1 = 23;
    c2 = 7;
    c3 = 8;
    c4 = 0;
    c6 = 8;
    c7 = 16;
    c8 = 70;
    d0 = 1;
    d1 = 24;
    d2 = 8;
    d3 = 9;
    d4 = 1;
    d5 = 0;
    d6 = 9;
    d7 = 17;
    d8 = 71;
    e0 = 2;
    e1 = 25;
    e2 = 9;
    e3 = 10;
    e4 = 2;
    e6 = 10;
    e7 = 18;
    e8 = 72;
    f0 = 3;
    f1 = 26;
    f2 = 10;
    f3 = 11;
    f4 = 3;
    f6 = 11;
    f7 = 19;
    f8 = 73;
    g0 = 4;
    g1 = 27;
    g2 = 11;
    g3 = 12;
    g4 = 4;
    g6 = 12;
    g7 = 20;
    h0 = 5;
    h1 = 28;
    h2 = 12;
    h3 = 13;
    h5 = 0;
    h6 = 13;
    h7 = 21;
    // h8, i8 and j8 start again at 0, 1 and 2. They do not follow on from a8 to f8, which hold 68
    // to 73.
    h8 = 0;
    i0 = 6;
    i1 = 29;
    // After h2 = 12 this run jumps to i2 = 15 and j2 = 16, so 13 and 14 are skipped. Stepping by
    // one from a2's value to j2's would pass two positions that no name here covers.
    i2 = 15;
    i3 = 14;
    i4 = 0;
    i5 = 1;
    i6 = 14;
    i7 = 22;
    i8 = 1;
    j0 = 7;
    j1 = 30;
    j2 = 16;
    j3 = 15;
    j4 = 1;
    j5 = 2;
    j6 = 15;
    j7 = 23;
    j8 = 2;
    k0 = 8;
    k1 = 31;
    k3 = 16;
    k5 = 3;
    k6 = 16;
    k7 = 24;
    l0 = 9;
    l1 = 32;
    // l2 stands alone at 0; q2, r2 and s2 later take 0 to 2 again.
    l2 = 0;
    l3 = 19;
    l4 = 0;
    l5 = 4;
    l6 = 17;
    l7 = 25;
    m0 = 10;
    m1 = 33;
    m3 = 20;
    m4 = 1;
    m5 = 5;
    m6 = 18;
    m7 = 26;
    // n, o and p take 0, 1 and 2, and x, y and z take the same three values further down. These
    // are the values below the start of the uppercase run at A = 3.
    n = 0;
    n0 = 11;
    n1 = 34;
    n3 = 21;
    n5 = 6;
    n6 = 19;
    n7 = 27;
    o = 1;
    o0 = 12;
    o1 = 35;
    o5 = 7;
    o6 = 20;
    o7 = 28;
    p = 2;
    p0 = 13;
    p1 = 36;
    // p3 to s3 take 0 to 3. u3 to y3 then take 1 to 5, starting from 1 rather than 0, and z3 = 7
    // skips 6.
    p3 = 0;
    p4 = 0;
    p5 = 8;
    p6 = 21;
    p7 = 29;
    q0 = 14;
    q1 = 37;
    q2 = 0;
    q3 = 1;
    q4 = 1;
    q5 = 9;
    q6 = 22;
    q7 = 30;
    r0 = 15;
    r1 = 39;
    r2 = 1;
    r3 = 2;
    r4 = 2;
    r6 = 23;
    r7 = 31;
    s0 = 16;
    s1 = 40;
    s2 = 2;
    s3 = 3;
    s6 = 24;
    s7 = 32;
    t0 = 17;
    t1 = 41;
    t4 = 0;
    // t5 to x5 run 2 to 6, starting at 2 where the other suffix-5 runs start at 0.
    t5 = 2;
    t6 = 25;
    t7 = 33;
    u0 = 18;
    u3 = 1;
    u4 = 1;
    u5 = 3;
    u6 = 26;
    u7 = 34;
    v0 = 19;
    v3 = 2;
    v4 = 2;
    v5 = 4;
    v7 = 35;
    w0 = 20;
    w3 = 3;
    w5 = 5;
    w6 = 0;
    w7 = 36;
    x = 0;
    x0 = 21;
    x1 = 0;
    x3 = 4;
    x5 = 6;
    x6 = 1;
    x7 = 37;
    y = 1;
    y0 = 23;
    y1 = 1;
    y3 = 5;
    y4 = 0;
    y6 = 2;
    y7 = 38;
    z = 2;
    z3 = 7;
    z4 = 1;
    z6 = 3;
    z7 = 39;
    // Each array literal yields a new int[] whose length is the number of values listed. a has 29,
    // so only indexes 0 to 28 are valid, and 29 or more throws ArrayIndexOutOfBoundsException. Its
    // values are in ascending order. Even the largest values in these arrays, such as 2130970097
    // in t3, stay below Integer.MAX_VALUE (2147483647), so they fit plain int literals.
    a = new int[] {
        2130968701, 2130968708, 2130968709, 2130968960, 2130968961, 2130968962,
        2130968963, 2130968964, 2130968965, 2130969007, 2130969043, 2130969047,
        2130969081, 2130969209, 2130969217, 2130969223, 2130969224, 2130969228,
        2130969249, 2130969275, 2130969417, 2130969567, 2130969627, 2130969661,
        2130969662, 2130969831, 2130969835, 2130969988, 2130970002
    };
    // A single-entry array, so only index 0 is valid. Its value, 16842931, also opens M1, G2 and
    // P4.
    b = new int[] {
        16842931
    };
    // c's only value, 16843071, is also B0[0] and sits at index 11 in both H1 and K1.
    c = new int[] {
        16843071
    };
    // The empty braces create a real array of length 0, not null, so d.length reads 0 and any
    // index throws.
    d = new int[] {
    };
    // e shares five values with a, but at other positions: 2130969835 is a[26] and e[4], and
    // 2130970002 is a[28] and e[5]. An index chosen for one of these arrays therefore cannot be
    // reused for the other.
    e = new int[] {
        2130968701, 2130968708, 2130968872, 2130969209, 2130969835, 2130970002
    };
    f = new int[] {
        2130969114, 2130969257
    };
    // Its one value below 17 million, 16842994, sorts first, so the seven larger values occupy
    // g[1] to g[7].
    g = new int[] {
        16842994, 2130968777, 2130968780, 2130969401, 2130969402, 2130969562, 2130969767, 2130969775
    };
    h = new int[] {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    i = new int[] {
        16842960, 16843161
    };
    // j starts with 16843161, which is also i[1] and the only entry of O5. A value's position
    // depends on the array: index 1 in i, but 0 in j and O5.
    j = new int[] {
        16843161, 16843849, 16843850, 16843851
    };
    k = new int[] {
        16842964, 16843919, 16844096, 2130969081, 2130969115, 2130969390, 2130969391, 2130969392, 2130969821
    };
    l = new int[] {
        2130969810, 2130969811, 2130969815, 2130969816
    };
    m = new int[] {
        2130969386, 2130969387, 2130969388
    };
    q = new int[] {
    };
    r = new int[] {
        16843033, 2130969799, 2130969985, 2130969986
    };
    s = new int[] {
        16843074, 2130969979, 2130969980, 2130969981
    };
    t = new int[] {
        16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    u = new int[] {
        16842804, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130969059, 2130969060, 2130969061, 2130969062, 2130969064, 2130969065, 2130969066, 2130969067, 2130969087, 2130969149, 2130969185, 2130969194, 2130969304, 2130969394, 2130969894, 2130969949
    };
    // The longest array here, 127 entries, indexes 0 to 126; every index constant in this class,
    // the largest being f8 = 73, falls within its bounds. Its values rise by uneven steps, such as
    // 2130968590 followed by 2130968592, so a value's position cannot be worked out from the value
    // itself.
    v = new int[] {
        16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968616, 2130968663, 2130968664, 2130968665, 2130968666, 2130968692, 2130968750, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968782, 2130968783, 2130968818, 2130968829, 2130968886, 2130968887, 2130968888, 2130968890, 2130968891, 2130968892, 2130968893, 2130968918, 2130968920, 2130968942, 2130968975, 2130969034, 2130969039, 2130969040, 2130969049, 2130969054, 2130969072, 2130969073, 2130969077, 2130969078, 2130969080, 2130969223, 2130969242, 2130969397, 2130969398, 2130969399, 2130969400, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969598, 2130969599, 2130969600, 2130969626, 2130969628, 2130969669, 2130969673, 2130969674, 2130969675, 2130969702, 2130969707, 2130969709, 2130969710, 2130969786, 2130969787, 2130969850, 2130969917, 2130969919, 2130969920, 2130969921, 2130969923, 2130969924, 2130969925, 2130969926, 2130969937, 2130969938, 2130970006, 2130970007, 2130970010, 2130970011, 2130970061, 2130970081, 2130970082, 2130970083, 2130970084, 2130970085, 2130970086, 2130970087, 2130970088, 2130970089, 2130970090
    };
    w = new int[] {
        2130968690, 2130968702, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130969225, 2130969226, 2130969303, 2130969477, 2130969481, 2130969574, 2130969576, 2130970059, 2130970060
    };
    // Y opens with its one value below 17 million, 16843065, followed by nine larger ones, ten
    // entries in all.
    Y = new int[] {
        16843065, 2130969214, 2130969250, 2130969256, 2130969491, 2130969758, 2130969760, 2130970019, 2130970022, 2130970029
    };
    Z = new int[] {
        2130968622, 2130968710, 2130969081, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969218, 2130969486, 2130969566, 2130969590, 2130969592, 2130969593, 2130969685
    };
    a0 = new int[] {
        16843072, 2130968950, 2130969269, 2130969722, 2130969730
    };
    // b0 and s5 begin with the same five values, 16843039 through 2130968736, so b0[i] equals
    // s5[i] for i from 0 to 4; from index 5 on they differ.
    b0 = new int[] {
        16843039, 16843040, 16843840, 2130968710, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968742, 2130968743, 2130968744, 2130968745, 2130969203, 2130969424, 2130969425, 2130969426, 2130969590, 2130969592, 2130969593, 2130969597, 2130969722, 2130969730, 2130969757
    };
    z0 = new int[] {
        2130968671
    };
    A0 = new int[] {
        2130969668, 2130969755
    };
    // B0 holds 13 values. Five of them, 2130968966, 967, 969, 970 and 972, also appear in r5,
    // which has 2130968968 and 2130968971 between them as well. So B0[8] equals r5[0], but B0[10]
    // equals r5[3].
    B0 = new int[] {
        16843071, 16843072, 2130968793, 2130968794, 2130968795, 2130968797, 2130968798, 2130968799, 2130968966, 2130968967, 2130968969, 2130968970, 2130968972
    };
    C0 = new int[] {
        2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810, 2130968811
    };
    E0 = new int[] {
        16843016, 2130968815, 2130968816, 2130968817
    };
    // 42 entries, the first seven below 17 million, so its first larger value, 2130968821, is
    // F0[7].
    F0 = new int[] {
        16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968821, 2130968822, 2130968826, 2130968827, 2130968830, 2130968831, 2130968832, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968840, 2130968845, 2130968846, 2130968847, 2130968849, 2130968865, 2130968866, 2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130969101, 2130969215, 2130969229, 2130969234, 2130969687, 2130969722, 2130969730, 2130969763, 2130969939, 2130969954
    };
    u1 = new int[] {
        2130968820, 2130968841, 2130968842, 2130968843, 2130969711, 2130969776, 2130969778
    };
    v1 = new int[] {
        2130969251, 2130969254, 2130969255
    };
    w1 = new int[] {
        2130968861, 2130968864
    };
    z1 = new int[] {
        2130968862, 2130969455, 2130969712
    };
    D1 = new int[] {
        2130968876, 2130968877, 2130968878, 2130968973, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969132, 2130969196, 2130969480, 2130969696, 2130969698, 2130969822, 2130969988, 2130969990, 2130969991, 2130969998, 2130970001, 2130970005
    };
    E1 = new int[] {
        2130969317, 2130969318
    };
    F1 = new int[] {
        16843173, 16843551, 16844359, 2130968672, 2130969299
    };
    G1 = new int[] {
        16843015, 2130968774, 2130968784, 2130968785
    };
    // H1, I1 and K1 share long runs of values but begin with different smaller values, so the same
    // value lands at different indexes: 2130969165 is H1[36], I1[37] and K1[40].
    H1 = new int[] {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968677, 2130968680, 2130968731, 2130968732, 2130968733, 2130968813, 2130968955, 2130968956, 2130969058, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969205, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969381, 2130969389, 2130969556, 2130969557, 2130969606, 2130969618, 2130969624, 2130969663, 2130969664, 2130969665, 2130970032, 2130970034, 2130970036, 2130970067
    };
    I1 = new int[] {
        16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968731, 2130968732, 2130968733, 2130968813, 2130968853, 2130968854, 2130968855, 2130968856, 2130968857, 2130968952, 2130968955, 2130968956, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969205, 2130969311, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969381, 2130969382, 2130969389
    };
    J1 = new int[] {
        2130968958, 2130969623
    };
    // K1 has 16843189 and 16843190, which H1 lacks, right after 16843072. That alone moves
    // 16843551 from H1[13] to K1[15].
    K1 = new int[] {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968677, 2130968680, 2130968731, 2130968732, 2130968733, 2130968813, 2130968951, 2130968955, 2130968956, 2130969033, 2130969058, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969205, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969364, 2130969365, 2130969366, 2130969367, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969381, 2130969389, 2130969556, 2130969557, 2130969606, 2130969618, 2130969624, 2130969665, 2130970034, 2130970036
    };
    L1 = new int[] {
        2130969298, 2130969820
    };
    M1 = new int[] {
        16842931, 2130969314, 2130969315, 2130969316, 2130969368, 2130969379, 2130969380
    };
    N1 = new int[] {
        2130968689, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969008, 2130969009, 2130969010, 2130969488
    };
    O1 = new int[] {
        2130968685, 2130968686, 2130968730, 2130968885, 2130969063, 2130969202, 2130969785, 2130969960
    };
    P1 = new int[] {
        2130969081
    };
    Q1 = new int[] {
        2130968875, 2130969081, 2130969125, 2130969126, 2130969215, 2130969763, 2130969768
    };
    R1 = new int[] {
        2130968734, 2130968735
    };
    U1 = new int[] {
        16842766, 2130968710, 2130968711, 2130968749, 2130969081, 2130969101, 2130969140, 2130969141, 2130969215, 2130969227, 2130969479, 2130969659, 2130969687, 2130969722, 2130969730, 2130969763, 2130970052
    };
    // k2 holds just R1's first value, 2130968734. Index 0 is valid in both, but index 1, valid in
    // R1, is out of range in k2.
    k2 = new int[] {
        2130968734
    };
    m2 = new int[] {
        2130969286, 2130969395
    };
    n2 = new int[] {
        2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192
    };
    o2 = new int[] {
        16844082, 16844083, 16844095, 16844143, 16844144, 2130969184, 2130969193, 2130969194, 2130969195, 2130970041
    };
    p2 = new int[] {
        16843017, 16843264, 2130969198
    };
    t2 = new int[] {
        16842755, 16842960, 16842961
    };
    // u2 is t2 without its middle value 16842960, so 16842961 is t2[2] but u2[1].
    u2 = new int[] {
        16842755, 16842961
    };
    v2 = new int[] {
        16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
    };
    w2 = new int[] {
        16843173, 16844052
    };
    x2 = new int[] {
        2130968674, 2130968746, 2130968768, 2130968974, 2130968995, 2130969243, 2130969244, 2130969245, 2130969247, 2130969588, 2130969689, 2130969690, 2130969693, 2130970069
    };
    y2 = new int[] {
        2130969424, 2130969425, 2130969426, 2130969590, 2130969592, 2130969593, 2130969595, 2130969597
    };
    // z2 has 19 entries. Unlike A2, it has 16843552 and 16843553 right after 16843551, and it also
    // includes 2130970032.
    z2 = new int[] {
        16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969000, 2130969200, 2130969556, 2130969558, 2130970032, 2130970034, 2130970036
    };
    // A2 and C2 each have 21 entries and agree at indexes 0 to 15. After that, A2 holds 2130970071
    // to 2130970075 while C2 holds 2130970070 to 2130970074, so 2130970071 is A2[16] but C2[17].
    A2 = new int[] {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969000, 2130969200, 2130969556, 2130969558, 2130970034, 2130970036, 2130970071, 2130970072, 2130970073, 2130970074, 2130970075
    };
    B2 = new int[] {
        2130969000, 2130969058, 2130969200, 2130969296, 2130969558, 2130969606, 2130969608, 2130969609, 2130969610, 2130969611, 2130969779, 2130970034
    };
    C2 = new int[] {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969000, 2130969200, 2130969556, 2130969558, 2130970034, 2130970036, 2130970070, 2130970071, 2130970072, 2130970073, 2130970074
    };
    D2 = new int[] {
        2130969200, 2130969558, 2130969559, 2130969560, 2130969577, 2130969579, 2130969580, 2130970038, 2130970039, 2130970040, 2130970063, 2130970064, 2130970065
    };
    E2 = new int[] {
        16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968731, 2130968732, 2130968733, 2130968813, 2130968955, 2130968956, 2130969205, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969381, 2130969389, 2130969478, 2130969483, 2130969490, 2130969494
    };
    F2 = new int[] {
        16842927, 16842948, 16843046, 16843047, 16843048, 2130969047, 2130969052, 2130969484, 2130969761
    };
    G2 = new int[] {
        16842931, 16842996, 16842997, 16843137
    };
    H2 = new int[] {
        2130969248, 2130969252, 2130970028
    };
    I2 = new int[] {
        16843436, 16843437
    };
    J2 = new int[] {
        2130968703, 2130968704, 2130968705, 2130968706, 2130968710
    };
    K2 = new int[] {
        2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432
    };
    L2 = new int[] {
        16843296, 16843916, 2130969071, 2130969771, 2130969772, 2130969773, 2130969774
    };
    T2 = new int[] {
        16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968710, 2130968711, 2130968983, 2130969081, 2130969228, 2130969230, 2130969231, 2130969232, 2130969235, 2130969236, 2130969687, 2130969722, 2130969730, 2130969823, 2130969824, 2130970004
    };
    o3 = new int[] {
        16842766, 2130968819, 2130969711, 2130969778
    };
    t3 = new int[] {
        16843277, 2130968710, 2130969011, 2130969012, 2130969013, 2130969014, 2130969573, 2130969670, 2130970095, 2130970096, 2130970097
    };
    D3 = new int[] {
        16843191, 16843192, 16843193, 16843194, 2130969267, 2130969279, 2130969280, 2130969287, 2130969288, 2130969293
    };
    O3 = new int[] {
        16843237, 2130968796, 2130968821, 2130968823, 2130968824, 2130968825, 2130968826, 2130969687, 2130969722, 2130969730, 2130969812, 2130969823, 2130969824
    };
    P3 = new int[] {
        16843015, 2130968774, 2130968776, 2130968778, 2130968779, 2130968784, 2130968812, 2130968828, 2130969104, 2130969111, 2130970055
    };
    a4 = new int[] {
        2130969813, 2130969814
    };
    b4 = new int[] {
        2130969048, 2130969050, 2130969051, 2130969053, 2130969305
    };
    h4 = new int[] {
        2130968784, 2130970055
    };
    // k4's two values, 2130969722 and 2130969730, are also the last two entries of a0, O4, s5 and
    // A5: indexes 3 and 4 in a0, 6 and 7 in O4 and s5, 8 and 9 in A5.
    k4 = new int[] {
        2130969722, 2130969730
    };
    n4 = new int[] {
        2130969964, 2130969965, 2130969966, 2130969967, 2130970023, 2130970024, 2130970025
    };
    o4 = new int[] {
        16843958, 16844159, 2130969394
    };
    // s4 and o4 each have three entries and differ only at index 0; indexes 1 and 2 hold 16844159
    // and 2130969394 in both.
    s4 = new int[] {
        16842804, 16844159, 2130969394
    };
    w4 = new int[] {
        2130968710, 2130968863, 2130969297
    };
    x4 = new int[] {
        2130969418, 2130969420, 2130969566, 2130969832, 2130969989
    };
    D4 = new int[] {
        16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    E4 = new int[] {
        16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968673, 2130968959, 2130969235, 2130969236, 2130969575, 2130969759, 2130970013
    };
    F4 = new int[] {
        16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969658, 2130969825
    };
    G4 = new int[] {
        2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969500
    };
    H4 = new int[] {
        2130968677, 2130968680, 2130969058, 2130969555, 2130969557, 2130969606, 2130969663, 2130969664, 2130969665, 2130970034
    };
    I4 = new int[] {
        2130969578, 2130969581
    };
    J4 = new int[] {
        2130968683, 2130968997, 2130969311, 2130969516, 2130969556, 2130969764
    };
    K4 = new int[] {
        2130969023, 2130969312
    };
    L4 = new int[] {
        2130969891, 2130969892, 2130969893
    };
    M4 = new int[] {
        16843093, 16843097, 16843173, 2130969423, 2130969722
    };
    N4 = new int[] {
        2130968614, 2130968710, 2130969081, 2130969265, 2130969266, 2130969271, 2130969272, 2130969276, 2130969277, 2130969278, 2130969290, 2130969291, 2130969292, 2130969293, 2130969302, 2130969485
    };
    O4 = new int[] {
        2130969208, 2130969274, 2130969487, 2130969590, 2130969595, 2130969597, 2130969722, 2130969730
    };
    // 36 entries, indexes 0 to 35. Four values below 17 million come first, so 2130968752 is
    // P4[4].
    P4 = new int[] {
        16842931, 16842964, 16842973, 16843039, 2130968752, 2130969050, 2130969051, 2130969069, 2130969081, 2130969208, 2130969266, 2130969268, 2130969270, 2130969271, 2130969272, 2130969273, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969289, 2130969291, 2130969293, 2130969294, 2130969485, 2130969722, 2130969730, 2130969826, 2130969827, 2130969828, 2130969829, 2130970014
    };
    Q4 = new int[] {
        2130968860, 2130969890
    };
    R4 = new int[] {
        2130968691, 2130969055, 2130969056, 2130969057, 2130969393, 2130969474, 2130969482, 2130969561, 2130969571, 2130969583, 2130969688, 2130969794, 2130969795, 2130969796, 2130969797, 2130969798, 2130970015, 2130970016, 2130970017
    };
    S4 = new int[] {
        16843126, 16843465, 2130969587
    };
    T4 = new int[] {
        2130969809
    };
    U4 = new int[] {
        16842972, 16843551, 2130969356, 2130969556, 2130970067
    };
    // V4's single value, 2130969455, is also z1[1].
    V4 = new int[] {
        2130969455
    };
    X4 = new int[] {
        2130969492, 2130970058
    };
    Y4 = new int[] {
        2130969589, 2130969596
    };
    Z4 = new int[] {
        16842948, 16842987, 16842993, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969313, 2130969686, 2130969784, 2130969800
    };
    b5 = new int[] {
        2130969259
    };
    c5 = new int[] {
        2130968741
    };
    e5 = new int[] {
        16842804, 16843087, 16843088, 2130968710, 2130969024, 2130969026, 2130969081, 2130969197, 2130969216, 2130969566, 2130969823, 2130969824, 2130969987
    };
    f5 = new int[] {
        16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968678, 2130968679, 2130968693, 2130968700, 2130968710, 2130968865, 2130968949, 2130969025, 2130969204, 2130969208, 2130969216, 2130969237, 2130969310, 2130969666, 2130969667, 2130969699, 2130969700, 2130969701, 2130969830, 2130969839, 2130970054, 2130970068
    };
    g5 = new int[] {
        2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988
    };
    r5 = new int[] {
        2130968966, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130969722, 2130969730, 2130969823, 2130969824
    };
    s5 = new int[] {
        16843039, 16843040, 16843840, 2130968710, 2130968736, 2130968977, 2130969722, 2130969730
    };
    y5 = new int[] {
        16842766, 16842788, 16843078, 16843486, 16843487, 2130969206, 2130969207, 2130969300, 2130969301, 2130969493, 2130969961, 2130969962, 2130969963, 2130969968, 2130969969, 2130969970, 2130969974, 2130969975, 2130969976, 2130969977, 2130969978, 2130969982, 2130969983, 2130969984, 2130970019, 2130970020, 2130970021, 2130970026, 2130970027, 2130970028
    };
    z5 = new int[] {
        2130969781, 2130969782, 2130969783
    };
    A5 = new int[] {
        16843039, 2130968612, 2130968681, 2130968707, 2130968710, 2130968711, 2130969081, 2130969475, 2130969722, 2130969730
    };
    L5 = new int[] {
        16842930, 16843126, 16843131, 16843362, 2130969627
    };
    M5 = new int[] {
        16842960, 2130968957
    };
    // Same six values as h, in the same order. Since they are separate literals, editing one
    // leaves the other as it is.
    N5 = new int[] {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    O5 = new int[] {
        16843161
    };
    P5 = new int[] {
        2130969027
    };
    Q5 = new int[] {
        16843044, 16843045, 16843074, 2130969766, 2130969793, 2130969846, 2130969847, 2130969851, 2130969971, 2130969972, 2130969973, 2130970018, 2130970030, 2130970031
    };
    // R5's single value, 2130970055, is also the last entry of h4 and P3, at h4[1] and P3[10].
    R5 = new int[] {
        2130970055
    };
    S5 = new int[] {
        16842754, 16842994, 16843087
    };
    T5 = new int[] {
        2130969854, 2130969856, 2130969858, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865, 2130969866, 2130969867, 2130969870, 2130969871, 2130969872, 2130969873, 2130969874, 2130969875, 2130969876, 2130969877, 2130969878, 2130969879, 2130969883, 2130969884, 2130969886, 2130969888, 2130969889
    };
    // v6 has 16 entries. Its last four, 2130969185, 2130969194, 2130969894 and 2130969949, also
    // appear in u, where 2130969185 is u[16] rather than v6[12].
    v6 = new int[] {
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969185, 2130969194, 2130969894, 2130969949
    };
    J6 = new int[] {
        2130969944
    };
    // L6 opens with seven values below 17 million, so its first larger value, 2130968757, is
    // L6[7]. It and the ten values after it climb one at a time to 2130968767.
    L6 = new int[] {
        16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968998, 2130968999, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969112, 2130969113, 2130969116, 2130969210, 2130969211, 2130969212, 2130969213, 2130969219, 2130969220, 2130969221, 2130969222, 2130969601, 2130969602, 2130969603, 2130969604, 2130969605, 2130969620, 2130969621, 2130969622, 2130969641, 2130969642, 2130969643, 2130969722, 2130969730, 2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969808, 2130969836, 2130969837, 2130969838
    };
    g8 = new int[] {
        16842804, 2130969099, 2130969100
    };
    // k8 contains 2130968960 through 2130968965, which a also holds: 2130968960 is a[3] but k8[5].
    k8 = new int[] {
        16842927, 16843072, 2130968775, 2130968873, 2130968874, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130969417, 2130969419, 2130969476, 2130969485, 2130969564, 2130969565, 2130969627, 2130969831, 2130969833, 2130969834, 2130969988, 2130969992, 2130969993, 2130969994, 2130969995, 2130969996, 2130969997, 2130969999, 2130970000
    };
    l8 = new int[] {
        16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968710, 2130969762
    };
    m8 = new int[] {
        16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970032
    };
    n8 = new int[] {
        16842960, 2130968699, 2130968953, 2130968954, 2130969075, 2130969312, 2130969553, 2130969606, 2130969801, 2130970033, 2130970035
    };
    o8 = new int[] {
        2130968957, 2130969681, 2130969682, 2130969683, 2130969684
    };
    p8 = new int[] {
        16842752, 16842970, 2130969591, 2130969594, 2130969959
    };
    q8 = new int[] {
        16842964, 2130968710, 2130968711
    };
    // r8's only value, 16842948, is also index 0 of H1, I1, K1, E2 and Z4, and index 1 of F2.
    r8 = new int[] {
        16842948
    };
    // The last assignment in the block. When it finishes, class initialization is complete and
    // every field declared above holds its value.
    s8 = new int[] {
        16842960, 16842994, 16842995
    };
  }
}
