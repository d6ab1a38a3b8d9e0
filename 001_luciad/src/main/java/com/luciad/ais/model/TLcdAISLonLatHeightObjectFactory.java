/*
 * Builds the model objects for this package, one factory method per kind, each returning a
 * brand-new object. Most creators pass the caller's id or control value to a constructor and then
 * attach a fresh shape from one of two private helpers: b(), or c(), which builds a T set to the
 * current ellipsoid. The factory holds three pieces of shared state: the ellipsoid u, used by c()
 * and by the two shape-wrapping creators, and the ai and aj objects handed to every procedure
 * object from a(record). Changing u, ai or aj affects only objects created after the change,
 * because each object receives the reference at construction.
 */
package com.luciad.ais.model;

import com.luciad.ais.route.o;
import com.luciad.ais.model.aerodrome.A;
import com.luciad.ais.model.aerodrome.B;
import com.luciad.ais.model.aerodrome.C;
import com.luciad.ais.model.aerodrome.H;
import com.luciad.ais.model.aerodrome.L;
import com.luciad.ais.model.aerodrome.e;
import com.luciad.ais.model.aerodrome.h;
import com.luciad.ais.model.aerodrome.i;
import com.luciad.ais.model.aerodrome.j;
import com.luciad.ais.model.aerodrome.s;
import com.luciad.ais.model.aerodrome.v;
import com.luciad.ais.model.aerodrome.x;
import com.luciad.ais.model.aerodrome.y;
import com.luciad.ais.model.aerodrome.z;
import com.luciad.ais.model.airspace.p;
import com.luciad.ais.model.airspace.u;
import com.luciad.ais.model.shape.c;
import com.luciad.ais.model.navaid.E;
import com.luciad.ais.model.navaid.J;
import com.luciad.ais.model.navaid.K;
import com.luciad.ais.model.navaid.M;
import com.luciad.ais.model.navaid.N;
import com.luciad.ais.model.navaid.O;
import com.luciad.ais.model.navaid.P;
import com.luciad.ais.model.navaid.TLcdNDB;
import com.luciad.ais.model.navaid.TLcdTACAN;
import com.luciad.ais.model.navaid.an;
import com.luciad.ais.model.measurement.d;
import com.luciad.ais.model.procedure.k;
import com.luciad.ais.model.procedure.n;
import com.luciad.ais.model.procedure.t;
import com.luciad.ais.model.procedure.w;
import com.luciad.ais.model.polygon.b;
import com.luciad.ais.model.polygon.m;
import com.luciad.ais.model.route.F;
import com.luciad.ais.model.route.I;
import com.luciad.ais.model.data.a;
import com.luciad.ais.model.data.g;
import com.luciad.geodesy.f;
import com.luciad.geodesy.l;
import com.luciad.shape.b.R;
import com.luciad.shape.b.T;
import com.luciad.shape.b.ak;
import com.luciad.util.D;

@Deprecated
public class TLcdAISLonLatHeightObjectFactory extends b_2 {
    /**
     * Default instance handed to every procedure object built by a(record); replaced through a(k)
     * and read back through S().
     */
    private k ai = new k();
    /**
     * Default paired with ai in a(record); it is declared as w but starts as a t, is replaced
     * through a(w) and is read through T().
     */
    private w aj = new t();
    /**
     * Ellipsoid given to each T this factory builds: in c() and in the wrapping creators b(int, y)
     * and a(int, y).
     */
    private f u = new l();

    public TLcdAISLonLatHeightObjectFactory() {
    }

    public f getEllipsoid() {
        return this.u;
    }

    /**
     * There is no null check here, and T objects created before this call keep the ellipsoid they
     * were given.
     */
    public void setEllipsoid(f ellipsoid) {
        this.u = ellipsoid;
    }

    /**
     * The usual pattern: construct, attach a new shape from b(), return. Because b() builds a new
     * shape on every call, no two results share one.
     */
    @Override
    public e g() {
        s message = new s();
        message.a(this.b());
        return message;
    }

    @Override
    public a a(int controlInfo) {
        // controlInfo goes to the constructor unchanged, and the shape comes from b() as in g().
        com.luciad.ais.model.n.e message = new com.luciad.ais.model.n.e(controlInfo);
        message.a(this.b());
        return message;
    }

    @Override
    public a h() {
        g message = new g();
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.model.f.e D(int objectId) {
        return new J(objectId);
    }

    @Override
    public com.luciad.ais.model.h.a x(int objectId) {
        // Attaches a new ak instead of the shape from b().
        d message = new d(objectId);
        message.a(new ak());
        return message;
    }

    @Override
    public e a(e source) {
        return new x(source);
    }

    @Override
    public e b(int controlInfo) {
        x message = new x(controlInfo);
        message.a(this.b());
        return message;
    }

    @Override
    public h i() {
        H message = new H();
        message.a(this.c());
        return message;
    }

    @Override
    public h c(int objectId) {
        A message = new A(objectId);
        message.a(this.c());
        return message;
    }

    @Override
    public i j() {
        com.luciad.ais.model.aerodrome.J message = new com.luciad.ais.model.aerodrome.J();
        message.a(this.b());
        return message;
    }

    @Override
    public i d(int objectId) {
        B message = new B(objectId);
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.model.a.g w(int controlInfo) {
        return new z(controlInfo);
    }

    @Override
    public j k() {
        L message = new L();
        return message;
    }

    @Override
    public com.luciad.ais.model.a.f l() {
        v message = new v();
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.model.a.f f(int objectId) {
        y message = new y(objectId);
        message.a(this.b());
        return message;
    }

    @Override
    public j e(int objectId) {
        C message = new C(objectId);

        return message;
    }

    @Override
    public com.luciad.ais.model.geoborder.ILcdGeoborder b(int controlInfo, com.luciad.shape.b.y message) {
        c message1 = new c(controlInfo);
        T message2 = new T(message);
        message2.setEllipsoid(this.u);
        message1.a(message2);
        return message1;
    }

    @Override
    public com.luciad.ais.model.geoborder.ILcdGeoborder a(com.luciad.ais.model.geoborder.ILcdGeoborder source, com.luciad.shape.b.y message) {
        // Example: a source that is a D with 3 features gives count 3, so b(3, message) is called
        // and features 0, 1 and 2 are copied index for index. A source that is not a D gives count
        // 0 and nothing is copied. In both cases the shape comes from the message argument, not
        // from the source.
        D aMessage1 = null;
        int count = 0;
        if (source instanceof D) {
            aMessage1 = (D) source;
            count = aMessage1.getFeatureCount();
        }
        com.luciad.ais.model.geoborder.ILcdGeoborder message2 = this.b(count, message);
        if (aMessage1 != null) {
            // When the source is a D, the object returned by b(count, message) must also be a D,
            // or this cast throws ClassCastException.
            D aMessage2 = (D) message2;

            for (int i = 0; i < count; ++i) {
                // Each feature is passed on exactly as getFeature returns it, at the same index.
                aMessage2.setFeature(i, aMessage1.getFeature(i));
            }
        }

        return message2;
    }

    @Override
    public b a(int controlInfo, com.luciad.shape.b.y message) {
        com.luciad.ais.model.k.k message1 = new com.luciad.ais.model.k.k(controlInfo);
        T message2 = new T(message);
        message2.setEllipsoid(this.u);
        message1.a(message2);
        return message1;
    }

    /**
     * Same rule as the ILcdGeoborder copy above. Only a D source gives a count and features, and a(count,
     * message) must then also return a D.
     */
    @Override
    public b a(com.luciad.ais.model.k.f source, com.luciad.shape.b.y message) {
        D aMessage1 = null;
        int count = 0;
        if (source instanceof D) {
            aMessage1 = (D) source;
            count = aMessage1.getFeatureCount();
        }

        b message2 = this.a(count, message);
        if (aMessage1 != null) {
            D aMessage2 = (D) message2;

            for (int i = 0; i < count; ++i) {
                // Indices 0 to count-1 are set in order; with count 0 the loop does not run.
                aMessage2.setFeature(i, aMessage1.getFeature(i));
            }
        }

        return message2;
    }

    @Override
    public com.luciad.ais.model.k.c m() {
        com.luciad.ais.model.k.s message = new com.luciad.ais.model.k.s();
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.model.k.c g(int objectId) {
        com.luciad.ais.model.k.l message = new com.luciad.ais.model.k.l(objectId);
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.model.k.a n() {
        // n(), h(int), o() and i(int) attach no shape.
        m message = new m();

        return message;
    }

    @Override
    public com.luciad.ais.model.k.a h(int objectId) {
        com.luciad.ais.model.k.j message = new com.luciad.ais.model.k.j(objectId);

        return message;
    }

    @Override
    public com.luciad.ais.model.i.a o() {
        com.luciad.ais.model.i.g message = new com.luciad.ais.model.i.g();

        return message;
    }

    @Override
    public com.luciad.ais.model.i.a i(int objectId) {
        com.luciad.ais.model.i.f message = new com.luciad.ais.model.i.f(objectId);

        return message;
    }

    @Override
    public com.luciad.ais.model.b.j p() {
        // p(), q(), r(), s() and t() differ only in the constant passed to the t constructor (6,
        // 7, 3, 4 and 5). j(int) passes the caller's value instead, so j(6) builds the same as
        // p(), including the b() shape.
        com.luciad.ais.model.b.t message = new com.luciad.ais.model.b.t(6);
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.model.b.j q() {
        com.luciad.ais.model.b.t message = new com.luciad.ais.model.b.t(7);
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.model.b.j r() {
        com.luciad.ais.model.b.t message = new com.luciad.ais.model.b.t(3);
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.model.b.j s() {
        com.luciad.ais.model.b.t message = new com.luciad.ais.model.b.t(4);
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.model.b.j t() {
        com.luciad.ais.model.b.t message = new com.luciad.ais.model.b.t(5);
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.model.b.j u() {
        // u() shares the return type of p() through t() but builds a different class with no
        // argument.
        com.luciad.ais.model.airspace.A message = new com.luciad.ais.model.airspace.A();
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.model.b.j j(int objectId) {
        com.luciad.ais.model.b.t message = new com.luciad.ais.model.b.t(objectId);
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.model.i.b v() {
        // v() through z() delegate to k(int) with the same constants, in the same order, as p()
        // through t(). So v() is equivalent to k(6), and so on.
        return this.k(6);
    }

    @Override
    public com.luciad.ais.model.i.b w() {
        return this.k(7);
    }

    @Override
    public com.luciad.ais.model.i.b x() {
        return this.k(3);
    }

    @Override
    public com.luciad.ais.model.i.b y() {
        return this.k(4);
    }

    @Override
    public com.luciad.ais.model.i.b z() {
        return this.k(5);
    }

    @Override
    public com.luciad.ais.model.i.b k(int controlInfo) {
        // Shared by v() through z(): constructs with the given value and attaches a b() shape.
        com.luciad.ais.model.i.k message = new com.luciad.ais.model.i.k(controlInfo);
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.model.f.l A() {
        // A() and l(int) follow the construct-then-attach-b() pattern.
        an message = new an();
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.model.f.l l(int objectId) {
        P message = new P(objectId);
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.model.b.g E() {
        // E(), p(int), F(), q(int), H() and r(int) return the constructed object only, with no
        // shape attached.
        com.luciad.ais.model.b.m message = new com.luciad.ais.model.b.m();
        return message;
    }

    @Override
    public com.luciad.ais.model.b.g p(int objectId) {
        com.luciad.ais.model.b.w message = new com.luciad.ais.model.b.w(objectId);
        return message;
    }

    @Override
    public com.luciad.ais.model.b.k F() {
        u message = new u();
        return message;
    }

    @Override
    public com.luciad.ais.model.b.k q(int objectId) {
        com.luciad.ais.model.b.y message = new com.luciad.ais.model.b.y(objectId);
        return message;
    }

    @Override
    public com.luciad.ais.model.b.i H() {
        p message = new p();
        return message;
    }

    @Override
    public com.luciad.ais.model.b.i r(int objectId) {
        com.luciad.ais.model.b.x message = new com.luciad.ais.model.b.x(objectId);
        return message;
    }

    @Override
    public com.luciad.ais.model.l.i a(com.luciad.shape.b.x message, com.luciad.shape.b.x message1) {
        // The first argument goes to m and the second to n, so swapping the arguments swaps what
        // each receives. The caller's two objects are passed on as given, with no b() shape or
        // ellipsoid involved.
        I message2 = new I();
        message2.m(message);
        message2.n(message1);
        return message2;
    }

    @Override
    public com.luciad.ais.model.l.i a(com.luciad.shape.b.x message, com.luciad.shape.b.x message1, int objectId) {
        // Same as the two-argument overload but builds route.B from objectId.
        com.luciad.ais.model.route.B message2 = new com.luciad.ais.model.route.B(objectId);
        message2.m(message);
        message2.n(message1);
        return message2;
    }

    @Override
    public com.luciad.ais.model.l.d B() {
        // B(), m(int), C() and n(int) use c(), so they depend on the ellipsoid current at call
        // time.
        com.luciad.ais.model.l.u message = new com.luciad.ais.model.l.u();
        message.a(this.c());
        return message;
    }

    @Override
    public com.luciad.ais.model.l.d m(int objectId) {
        com.luciad.ais.model.l.y message = new com.luciad.ais.model.l.y(objectId);
        message.a(this.c());
        return message;
    }

    @Override
    public com.luciad.ais.model.l.e C() {
        com.luciad.ais.model.route.C message = new com.luciad.ais.model.route.C();
        message.a(this.c());
        return message;
    }

    @Override
    public com.luciad.ais.model.l.e n(int objectId) {
        com.luciad.ais.model.l.z message = new com.luciad.ais.model.l.z(objectId);
        message.a(this.c());
        return message;
    }

    @Override
    public com.luciad.ais.model.l.f D() {
        // D() and o(int) use the b() shape instead.
        F message = new F();
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.model.l.f o(int objectId) {
        com.luciad.ais.model.route.A message = new com.luciad.ais.model.route.A(objectId);
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.model.f.e N() {
        // N() attaches no shape, like D(int), which returns the same type.
        com.luciad.ais.model.f.T message = new com.luciad.ais.model.f.T();

        return message;
    }

    @Override
    public com.luciad.ais.model.f.k I() {
        // I(), J(), K() and L() and their int-id counterparts t, u, v and s each attach a fresh
        // b() shape.
        com.luciad.ais.model.f.ak message = new com.luciad.ais.model.f.ak();
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.model.f.j J() {
        TLcdTACAN message = new TLcdTACAN();
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.model.f.c K() {
        E message = new E();
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.model.f.h L() {
        TLcdNDB message = new TLcdNDB();
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.model.f.k t(int objectId) {
        O message = new O(objectId);
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.model.f.j u(int objectId) {
        N message = new N(objectId);
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.model.f.h v(int objectId) {
        M message = new M(objectId);
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.model.f.c s(int objectId) {
        com.luciad.ais.model.navaid.H message = new com.luciad.ais.model.navaid.H(objectId);
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.model.f.c a(com.luciad.ais.model.f.i source) {
        // Builds the same class as s(int) but from a source object, and still attaches a fresh b()
        // shape afterwards, unlike a(e).
        com.luciad.ais.model.navaid.H message = new com.luciad.ais.model.navaid.H(source);
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.model.f.d y(int objectId) {
        com.luciad.ais.model.navaid.I message = new com.luciad.ais.model.navaid.I(objectId);
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.model.f.f z(int objectId) {
        K message = new K(objectId);
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.model.f.g A(int objectId) {
        com.luciad.ais.model.navaid.L message = new com.luciad.ais.model.navaid.L(objectId);
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.model.p.a B(int objectId) {
        // B(int) uses c(), while M() and C(int) use b().
        com.luciad.ais.model.p.h message = new com.luciad.ais.model.p.h(objectId);
        message.a(this.c());
        return message;
    }

    @Override
    public com.luciad.ais.model.p.b M() {
        com.luciad.ais.model.p.p message = new com.luciad.ais.model.p.p();
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.model.p.b C(int objectId) {
        com.luciad.ais.model.p.i message = new com.luciad.ais.model.p.i(objectId);
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.model.g.a_2 E(int objectId) {
        // E(int) and O() follow the b() pattern.
        com.luciad.ais.model.g.d message = new com.luciad.ais.model.g.d(objectId);
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.model.g.a_2 O() {
        com.luciad.ais.model.g.e message = new com.luciad.ais.model.g.e();
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.c.c P() {
        // P() and Q() differ only in the constant given to the o constructor: 4 and 3.
        o message = new o(4);
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.c.c Q() {
        o message = new o(3);
        message.a(this.b());
        return message;
    }

    @Override
    public com.luciad.ais.model.j.b F(int objectId) {
        // F(int), G(int), a(String, int), R() and H(int) construct without attaching any shape.
        // a(String, int) forwards its name and referent unchanged.
        n message = new n(objectId);
        return message;
    }

    @Override
    public com.luciad.ais.model.j.c G(int objectId) {
        com.luciad.ais.model.j.o message = new com.luciad.ais.model.j.o(objectId);
        return message;
    }

    @Override
    public com.luciad.ais.model.j.c a(String procedureName, int referent) {
        com.luciad.ais.model.j.o message = new com.luciad.ais.model.j.o(procedureName, referent);
        return message;
    }

    @Override
    public com.luciad.ais.model.j.a_2 R() {
        com.luciad.ais.model.j.p message = new com.luciad.ais.model.j.p();
        return message;
    }

    @Override
    public com.luciad.ais.model.j.a_2 H(int objectId) {
        com.luciad.ais.model.j.m message = new com.luciad.ais.model.j.m(objectId);
        return message;
    }

    @Override
    public com.luciad.ais.model.procedure.B a(com.luciad.ais.model.j.f record) {
        // Passes the current ai and aj references, so every procedure object built between two
        // setter calls shares the same two instances. A later a(k) or a(w) call does not reach
        // objects already built.
        return new com.luciad.ais.model.procedure.B(record, this.ai, this.aj);
    }

    /**
     * Replaces the instance given to later a(record) calls; no null check is made.
     */
    public void a(k cache) {
        this.ai = cache;
    }

    /**
     * Replaces aj for later a(record) calls only.
     */
    public void a(w strategy) {
        this.aj = strategy;
    }

    /**
     * Returns the held reference itself, so changes made through it are seen by every procedure
     * object that received it.
     */
    public k S() {
        return this.ai;
    }

    public w T() {
        return this.aj;
    }

    /**
     * Builds a new R on every call, so shapes attached through this helper are never shared
     * between created objects.
     */
    private com.luciad.shape.b.x b() {
        return new R();
    }

    /**
     * Builds a new T and sets it to the ellipsoid held when the call runs.
     */
    private com.luciad.shape.b.A c() {
        T message = new T();
        message.setEllipsoid(this.u);
        return message;
    }
}
