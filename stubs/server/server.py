#!/usr/bin/env python3
"""Stand-in for the app's backend, written for this project (not the real server).

Run: python3 stubs/server/server.py [--port 8085]   (binds 127.0.0.1 only)

POST /api takes form fields (urlencoded, or multipart for UPDATEPROFILE with an optional file
part "profilepic"); the "apitype" field picks the answer, which is built from data.json, the
users kept in users.json and the request. Every answer is JSON {status, message, data}; a refusal
is {"status": "Failed", "message": ...} with HTTP 200.
GET /images/<folder>/<file> serves the pictures under images/. Anything else is 404.
The OTP that the real backend would send by SMS is printed on this console.
"""
import argparse
import email.parser
import email.policy
import json
import mimetypes
import os
import re
import secrets
import threading
import time
import urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
DATA_FILE = os.path.join(HERE, 'data.json')
USERS_FILE = os.path.join(HERE, 'users.json')
IMAGES = os.path.join(HERE, 'images')
FOLDERS = {'news', 'category', 'vendor', 'advertisement', 'gems', 'gemscover', 'gemsdetail',
           'gemsslider', 'directory'}
LOCK = threading.Lock()

PROFILE_KEYS = ['userId', 'name', 'fatherName', 'mobile', 'dob', 'address', 'alternateMobile',
                'image', 'isShowDR']
SIGNUP_KEYS = PROFILE_KEYS + ['wardNo', 'isVerified']
# UPDATEPROFILE request field -> stored user field
PROFILE_FIELDS = {'username': 'name', 'fathername': 'fatherName', 'dob': 'dob', 'address': 'address',
                  'alternateno': 'alternateMobile', 'ward_no': 'wardNo', 'isshowdr': 'isShowDR'}
# GETVIDEOS "isFrom" (the screen that opened the video) -> the data list holding the id
VIDEO_SOURCES = {'FragmentNewsDetail': ('news', 'news item'), 'FragmentGemsOfTonkDetail': ('gems', 'gem')}


class Failed(Exception):
    pass


def ok(data, message='Success'):
    return {'status': 'Success', 'message': message, 'data': data}


def need(form, key):
    value = form.get(key, '').strip()
    if not value:
        raise Failed('Missing field: ' + key)
    return value


def by_id(items, item_id, what):
    for item in items:
        if str(item['id']) == item_id:
            return item
    raise Failed('No %s with id %s' % (what, item_id))


def pick(item, keys):
    return {k: item.get(k, '') for k in keys}


def first(names):
    return names[0] if names else ''


def newest(items, key):
    return sorted(items, key=lambda i: i[key], reverse=True)


# ---- users.json: {"users": [...], "searches": [...]}, written on first change ----

def load_users():
    if not os.path.exists(USERS_FILE):
        return {'users': [], 'searches': []}
    with open(USERS_FILE, encoding='utf-8') as f:
        return json.load(f)


def save_users(store):
    tmp = USERS_FILE + '.tmp'
    with open(tmp, 'w', encoding='utf-8') as f:
        json.dump(store, f, indent=1)
    os.replace(tmp, USERS_FILE)


def user_by(store, key, value):
    return next((u for u in store['users'] if str(u[key]) == value), None)


# ---- one function per apitype: (form, files, data, store) -> answer ----

def mobile_verify(form, files, data, store):
    mobile = need(form, 'mobile')
    user = user_by(store, 'mobile', mobile)
    if user and user['isVerified'] == '1':
        return ok(pick(user, SIGNUP_KEYS), 'Welcome back, %s' % user['name'])
    if not user:
        user = {'userId': max([u['userId'] for u in store['users']], default=0) + 1, 'mobile': mobile,
                'fatherName': '', 'dob': '', 'address': '', 'alternateMobile': '', 'image': '',
                'isVerified': '0'}
        store['users'].append(user)
    user.update(name=form.get('name', ''), wardNo=form.get('ward_no', ''),
                isShowDR=form.get('isshowdr', '0'), fcmid=form.get('fcmid', ''),
                deviceid=form.get('deviceid', ''), otp=str(1000 + secrets.randbelow(9000)))
    print('OTP for %s: %s' % (mobile, user['otp']), flush=True)
    save_users(store)
    return ok(pick(user, SIGNUP_KEYS), 'OTP sent to %s' % mobile)


def otp_verify(form, files, data, store):
    mobile, otp = need(form, 'mobile'), need(form, 'otp')
    user = user_by(store, 'mobile', mobile)
    if not user:
        raise Failed('Mobile number %s is not registered' % mobile)
    if user['isVerified'] == '1' or user.get('otp') != otp:
        raise Failed('Wrong OTP, please try again')
    user.update(isVerified='1', otp='')
    save_users(store)
    return ok(pick(user, SIGNUP_KEYS), 'Mobile number verified')


def update_profile(form, files, data, store):
    user_id = need(form, 'userid')
    user = user_by(store, 'userId', user_id)
    if not user:
        raise Failed('No user with id %s' % user_id)
    for field, key in PROFILE_FIELDS.items():
        if field in form:
            user[key] = form[field]
    if 'profilepic' in files:
        filename, content = files['profilepic']
        ext = os.path.splitext(filename)[1].lower()
        name = 'upload_%s_%d%s' % (user_id, time.time() * 1000,
                                   ext if re.fullmatch(r'\.[a-z0-9]{1,5}', ext) else '.jpg')
        os.makedirs(os.path.join(IMAGES, 'directory'), exist_ok=True)
        with open(os.path.join(IMAGES, 'directory', name), 'wb') as f:
            f.write(content)
        user['image'] = name
    save_users(store)
    return ok(pick(user, PROFILE_KEYS), 'Profile updated')


def phone_directory(form, files, data, store):
    # data.json's directory entries, then the users who ticked "show my number"
    shown = data['directory'] + [u for u in store['users'] if u.get('isShowDR') == '1']
    shown.sort(key=lambda u: u['name'].lower())
    return ok([pick(u, ['name', 'mobile', 'alternateMobile', 'isVerified', 'image']) for u in shown])


def search_record(form, files, data, store):
    text = need(form, 'searchtext')
    store['searches'].append({'userid': form.get('userid', ''), 'mobile': form.get('mobile', ''),
                              'searchtext': text, 'time': time.strftime('%Y-%m-%d %H:%M:%S')})
    save_users(store)
    return {'status': 'Success', 'message': 'Search "%s" recorded' % text}


def dashboard(form, files, data, store):
    top = [{'id': n['id'], 'image': first(n['images']), 'youtubeId': n['videos'][0]['videoName']}
           for n in newest(data['news'], 'date') if n['videos']]
    return ok({'scrollNews': [{'newsMessage': m} for m in data['scrollNews']],
               'socialMedia': data['socialMedia'], 'category': data['categories'],
               'emergency': data['emergency'], 'topNews': top,
               'advertisements': [{'image': a['image']} for a in data['advertisements']]})


def all_categories(form, files, data, store):
    return ok(data['categories'])


def vendor_list(form, files, data, store):
    sub_id = need(form, 'vendorcategoryid')
    subs = [s for c in data['categories'] for s in c['subcategory']]
    subs += [s for e in data['emergency'] for s in e['emergencySubCategory']]
    by_id(subs, sub_id, 'subcategory')
    vendors = [{'id': v['id'], 'vendorName': v['vendorName'], 'rating': v['rating'],
                'description': v['description'], 'image': first(v['images'])}
               for v in data['vendors'] if v['subcategoryId'] == sub_id]
    if not vendors:
        raise Failed('No vendors found')
    return ok({'vendorList': vendors, 'advertisementList': data['advertisements']})


def vendor_details(form, files, data, store):
    vendor = by_id(data['vendors'], need(form, 'vendorid'), 'vendor')
    keys = ['ownerName', 'phoneNo', 'alternateNumber', 'address', 'cityName', 'areaName', 'product',
            'rating', 'latitude', 'longitude']
    return ok({'vendorDetails': [pick(vendor, keys)], 'images': [{'image': i} for i in vendor['images']]})


def gems_list(form, files, data, store):
    gems = [{'cityGemId': g['id'], 'cityGemsName': g['name'], 'categoryName': g['categoryName'],
             'image': g['profileImage']} for g in data['gems']]
    return ok({'gems': gems, 'slider': [{'image': i} for i in data['gemsSlider']]})


def gem_details(form, files, data, store):
    gem = by_id(data['gems'], need(form, 'id'), 'gem')
    keys = ['id', 'name', 'fatherName', 'mobile', 'categoryName', 'dob', 'bornPlace', 'email',
            'address', 'description', 'coverImage', 'profileImage']
    return ok({'gemsDetails': [pick(gem, keys)], 'images': [{'image': i} for i in gem['images']],
               'videos': [{'video': v['videoName']} for v in gem['videos']]})


def top_news(form, files, data, store):
    news = [dict(pick(n, ['id', 'newsTitle', 'newsContent', 'date']), image=first(n['images']))
            for n in newest(data['news'], 'date')]
    return ok({'news': news})


def news_details(form, files, data, store):
    news = by_id(data['news'], need(form, 'id'), 'news')
    return ok({'news': [pick(news, ['id', 'newsTitle', 'newsContent', 'date'])],
               'images': [{'image': i} for i in news['images']],
               'videos': [{'video': v['videoName']} for v in news['videos']]})


def notifications(form, files, data, store):
    return ok(newest(data['notifications'], 'addedDate'))


def videos(form, files, data, store):
    item_id, source = need(form, 'id'), need(form, 'isFrom')
    if source not in VIDEO_SOURCES:
        raise Failed('Unknown isFrom: ' + source)
    items, what = VIDEO_SOURCES[source]
    return ok(by_id(data[items], item_id, what)['videos'])


APIS = {'MOBILEVERIFY': mobile_verify, 'OTPVERIFY': otp_verify, 'UPDATEPROFILE': update_profile,
        'GETPHONEDIRECTORY': phone_directory, 'SEARCHRECORD': search_record,
        'getdashboarddata': dashboard, 'GETALLCATEGORY': all_categories,
        'GETVENDORSLIST': vendor_list, 'VENDORDETAILS': vendor_details, 'GEMSLIST': gems_list,
        'GEMSDETAILS': gem_details, 'GETTOPNEWS': top_news, 'NEWSDETAILS': news_details,
        'GETNOTIFICATION': notifications, 'GETVIDEOS': videos}


def parse_form(content_type, body):
    """Returns (fields, files) where files maps a part name to (filename, bytes)."""
    if content_type.startswith('multipart/form-data'):
        head = ('Content-Type: %s\r\n\r\n' % content_type).encode()
        message = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(head + body)
        fields, files = {}, {}
        for part in message.iter_parts():
            name = part.get_param('name', header='content-disposition')
            content = part.get_payload(decode=True)
            if part.get_filename() is not None:
                files[name] = (part.get_filename(), content)
            else:
                fields[name] = content.decode('utf-8')
        return fields, files
    query = urllib.parse.parse_qs(body.decode('utf-8'), keep_blank_values=True)
    return {k: v[0] for k, v in query.items()}, {}


def answer(content_type, body):
    try:
        form, files = parse_form(content_type, body)
        api = APIS.get(need(form, 'apitype'))
        if not api:
            raise Failed('Unknown apitype: ' + form['apitype'])
        with open(DATA_FILE, encoding='utf-8') as f:
            data = json.load(f)
        with LOCK:
            return api(form, files, data, load_users())
    except Failed as e:
        return {'status': 'Failed', 'message': str(e)}


class Handler(BaseHTTPRequestHandler):
    def send(self, code, body, content_type):
        self.send_response(code)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def not_found(self):
        self.send(404, b'Not found\n', 'text/plain')

    def do_POST(self):
        if urllib.parse.urlsplit(self.path).path != '/api':
            return self.not_found()
        body = self.rfile.read(int(self.headers.get('Content-Length', 0)))
        reply = answer(self.headers.get('Content-Type', ''), body)
        self.send(200, json.dumps(reply).encode('utf-8'), 'application/json; charset=utf-8')

    def do_GET(self):
        parts = urllib.parse.unquote(urllib.parse.urlsplit(self.path).path).split('/')
        if len(parts) != 4 or parts[1] != 'images' or parts[2] not in FOLDERS \
                or parts[3] in ('', '.', '..'):
            return self.not_found()
        path = os.path.join(IMAGES, parts[2], parts[3])
        if not os.path.isfile(path):
            return self.not_found()
        with open(path, 'rb') as f:
            content = f.read()
        self.send(200, content, mimetypes.guess_type(path)[0] or 'application/octet-stream')


if __name__ == '__main__':
    parser = argparse.ArgumentParser(description='Stand-in backend for the app, written for this project.')
    parser.add_argument('--port', type=int, default=8085)
    port = parser.parse_args().port
    server = ThreadingHTTPServer(('127.0.0.1', port), Handler)
    print('Stand-in backend on http://127.0.0.1:%d/ (POST /api, GET /images/...)' % port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
