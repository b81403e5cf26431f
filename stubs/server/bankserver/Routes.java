/*
 * Stand-in of the bank's server: one area of the app's server routes. Each area (start, login, dashboard,
 * accounts, statements, and later transfers, cards, …) is one class that registers its handlers on the server
 * and works on the shared Bank. Add a new area by writing a class like StartRoutes and listing it in
 * BankServer.AREAS.
 */
package bankserver;

public interface Routes {

    void register(BankServer server, Bank bank);
}
