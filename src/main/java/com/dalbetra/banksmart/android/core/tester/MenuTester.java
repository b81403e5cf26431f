/*
 * Assembles a fixed menu tree in code and emits it as one list through an Observable. test calls
 * one builder per top-level entry, and that call order becomes the list order. The shared position
 * arrays tag each entry with "mainmenu", "sidemenu" or both values. Only the fund transfer entry
 * receives children; every other top-level entry gets an empty submenu list.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.Menu;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MenuTester {

    private MenuTester() {
    }

    /**
     * Position tags handed to Menu.setPosition. bothMenu carries both values and is used only by
     * the linked-accounts entry.
     */
    private static String[] mainMenu = {"mainmenu"};
    private static String[] sideMenu = {"sidemenu"};
    private static String[] bothMenu = {"mainmenu", "sidemenu"};

    /**
     * params plays no part in building the list. The eight entries come out in the order added
     * here, from My Accounts first to Linked Accounts last.
     */
    public static Observable<List<Menu>> test(Map<String, String> params) {
        List<Menu> menus = new ArrayList<>();

        menus.add(addMyAccountsMenu());
        menus.add(addPaymentMenu());
        menus.add(addFundTransferMenu());
        menus.add(addSchedulePaymentMenu());
        menus.add(addActivityLogMenu());
        menus.add(addSettingsMenu());
        menus.add(addInvoiceHistoryMenu());
        menus.add(addLinkedAccountsMenu());

        // The list is built before create, and the lambda captures it. Each subscriber therefore
        // receives that same list instance once, followed by completion.
        return Observable.create(e -> {
            e.onNext(menus);
            e.onComplete();
        });
    }

    private static Menu addMyAccountsMenu() {
        Menu menu = new Menu();
        menu.setCode("MYACC");
        menu.setName("My Accounts");
        menu.setIcon("");
        menu.setMenuType("F");
        menu.setVisible(true);
        menu.setSubmenus(new ArrayList<>());
        menu.setPosition(mainMenu);
        return menu;
    }

    private static Menu addPaymentMenu() {
        Menu menu = new Menu();
        menu.setCode("MER");
        menu.setName("Payments");
        menu.setMenuType("F");
        menu.setIcon("");
        menu.setVisible(true);
        menu.setSubmenus(new ArrayList<>());
        menu.setPosition(mainMenu);
        return menu;
    }

    private static Menu addFundTransferMenu() {
        Menu menu = new Menu();
        menu.setCode("ATAT");
        menu.setName("Fund Transfer");
        menu.setIcon("");
        menu.setMenuType("F");
        menu.setVisible(true);
        menu.setPosition(mainMenu);

        // The children set no position or menu type; only the top-level entry carries those
        // values.
        List<Menu> submenus = new ArrayList<>();
        Menu fundTransferMenu = new Menu();

        fundTransferMenu.setCode("FT");
        fundTransferMenu.setName("Fund Transfer");
        fundTransferMenu.setDescription("Fund Transfer to other accounts");
        fundTransferMenu.setMenuName("Fund Transfer  to Other Accounts");
        fundTransferMenu.setVisible(true);
        fundTransferMenu.setIcon("https://cdn2.iconfinder.com/data/icons/flat-icons-web/40/QR-512.png");
        fundTransferMenu.setSubmenus(new ArrayList<>());

        Menu registeredMobileMenu = new Menu();
        registeredMobileMenu.setCode("FTM");
        registeredMobileMenu.setName("Registered Mobile");
        registeredMobileMenu.setDescription("Fund Transfer to Registered Mobile");
        registeredMobileMenu.setMenuName("Registered Mobile");
        registeredMobileMenu.setVisible(true);
        registeredMobileMenu.setIcon("https://cdn2.iconfinder.com/data/icons/flat-icons-web/40/QR-512.png");
        registeredMobileMenu.setSubmenus(new ArrayList<>());

        Menu connectIpsMenu = new Menu();
        connectIpsMenu.setCode("CIPS");
        connectIpsMenu.setName("Connect Ips Mobile");
        connectIpsMenu.setDescription("Connect Ips");
        connectIpsMenu.setVisible(true);
        connectIpsMenu.setIcon("https://ictframe.com/wp-content/uploads/ConnectIPS-gains-rapid-popularity-among-users.png");
        connectIpsMenu.setMenuName("Connect Ips");
        connectIpsMenu.setSubmenus(new ArrayList<>());

        // the menus below are built but not added to the submenus
        Menu internalMenu = new Menu();
        internalMenu.setCode("IFT");
        internalMenu.setName("Internal Fund Transfer");
        internalMenu.setMenuName("Internal Fund Transfer");
        internalMenu.setDescription("Internal Fund Transfer");
        internalMenu.setVisible(true);
        internalMenu.setIcon("https://ictframe.com/wp-content/uploads/ConnectIPS-gains-rapid-popularity-among-users.png");
        internalMenu.setSubmenus(new ArrayList<>());

        Menu interBankMenu = new Menu();
        interBankMenu.setCode("IBFT");
        interBankMenu.setName("InterBank Fund Transfer");
        interBankMenu.setDescription("Inter Bank Fund Transfer");
        interBankMenu.setVisible(true);
        interBankMenu.setIcon("https://ictframe.com/wp-content/uploads/ConnectIPS-gains-rapid-popularity-among-users.png");
        interBankMenu.setMenuName("Fund Transfer");
        interBankMenu.setSubmenus(new ArrayList<>());

        Menu selfLinkedAccountMenu = new Menu();
        selfLinkedAccountMenu.setCode("FT_SELF");
        selfLinkedAccountMenu.setName("Self Linked Account");
        selfLinkedAccountMenu.setDescription("Self Linked Account");
        selfLinkedAccountMenu.setVisible(true);
        selfLinkedAccountMenu.setIcon("https://ictframe.com/wp-content/uploads/ConnectIPS-gains-rapid-popularity-among-users.png");
        selfLinkedAccountMenu.setSubmenus(new ArrayList<>());

        Menu linkacc = new Menu();
        linkacc.setCode("LINKACC");
        linkacc.setName("Linked Accounts");
        linkacc.setDescription("Linked Accounts");
        linkacc.setVisible(true);
        linkacc.setSubmenus(new ArrayList<>());


        Menu interestacc = new Menu();
        interestacc.setCode("INT_RATES");
        interestacc.setName("Interest Rates");
        interestacc.setDescription("Interest Rates");
        interestacc.setVisible(true);
        interestacc.setSubmenus(new ArrayList<>());

        // The order of these adds fixes the child order: FT, then FTM, then CIPS.
        submenus.add(fundTransferMenu);
        submenus.add(registeredMobileMenu);
        submenus.add(connectIpsMenu);

        menu.setSubmenus(submenus);

        return menu;
    }

    private static Menu addSchedulePaymentMenu() {
        Menu menu = new Menu();
        menu.setCode("SP");
        menu.setName("Schedule Payment");
        menu.setIcon("");
        menu.setMenuType("F");
        menu.setVisible(true);
        menu.setSubmenus(new ArrayList<>());
        menu.setPosition(mainMenu);
        return menu;
    }

    private static Menu addActivityLogMenu() {
        Menu menu = new Menu();
        menu.setCode("LOG");
        menu.setName("Log Activity");
        menu.setVisible(true);
        menu.setPosition(mainMenu);
        menu.setMenuType("F");
        menu.setSubmenus(new ArrayList<>());
        menu.setIcon("https://cdn2.iconfinder.com/data/icons/flat-icons-web/40/QR-512.png");
        return menu;
    }

    private static Menu addSettingsMenu() {
        Menu menu = new Menu();
        menu.setCode("SCT");
        menu.setName("Settings");
        // The icon is set again further down, and that later value replaces this one.
        menu.setIcon("");
        menu.setMenuType("F");
        menu.setSubmenus(new ArrayList<>());
        menu.setPosition(sideMenu);
        menu.setIcon("https://cdn2.iconfinder.com/data/icons/flat-icons-web/40/QR-512.png");
        menu.setVisible(true);
        return menu;
    }

    /**
     * Settings and invoice history are the only entries tagged with sideMenu alone.
     */
    private static Menu addInvoiceHistoryMenu() {
        Menu menu = new Menu();
        menu.setCode("INV");
        menu.setName("Invoice History");
        menu.setMenuType("F");
        menu.setPosition(sideMenu);
        menu.setIcon("https://cdn2.iconfinder.com/data/icons/flat-icons-web/40/QR-512.png");
        menu.setSubmenus(new ArrayList<>());
        menu.setVisible(true);
        return menu;
    }

    private static Menu addLinkedAccountsMenu() {
        Menu menu = new Menu();
        menu.setCode("LINKACC");
        menu.setName("Linked Accounts");
        menu.setIcon("https://cdn2.iconfinder.com/data/icons/flat-icons-web/40/QR-512.png");
        menu.setMenuType("F");
        menu.setVisible(true);
        menu.setSubmenus(new ArrayList<>());
        // The only top-level entry given both position values.
        menu.setPosition(bothMenu);
        return menu;
    }
}
